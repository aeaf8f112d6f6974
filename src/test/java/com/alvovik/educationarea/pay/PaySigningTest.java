/*
 * Checks the pieces a payment is built from: the order text AlipayPayer produces, the signature
 * RsaSigner puts over it, the project's Base64 codec and Md5Util. Each signature is made with
 * RsaSigner and then checked separately through java.security, so a wrong charset, digest or key
 * encoding shows up as a failed verification. The codec tests compare against java.util.Base64 and
 * MessageDigest, using fixed inputs and seeded random ones. The activity and the recording handler
 * belong to each test instance, and order() builds a new AlipayPayer on every call.
 */
package com.alvovik.educationarea.pay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Message;

import com.alvovik.educationarea.TestServer;
import com.alvovik.educationarea.business.ApiConfig;
import com.alvovik.educationarea.business.request.ZfbPayReq;

import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** What a payment relies on: the order text, its RSA signature, Base64 and MD5. */
@RunWith(RobolectricTestRunner.class)
public class PaySigningTest {

	/**
	 * The standard encoder, which never wraps lines, serves as the reference. It turns generated
	 * keys into the Base64 text RsaSigner takes and gives the expected output in the codec tests.
	 */
	private static final java.util.Base64.Encoder JAVA_ENC = java.util.Base64.getEncoder();

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	/**
	 * Collects what AlipayPayer posts, and the payment test waits on it for MSG_PAY_RESULT.
	 */
	private final TestServer.Recorder handler = new TestServer.Recorder();

	private String order() {
		// The field assertions below show that getOrderInfo takes subject, body, fee and trade
		// number in that order. The Chinese subject is what gives the UTF-8 versus GBK check below
		// its meaning.
		return new AlipayPayer(activity, handler, new ZfbPayReq("钢琴课", "T20240101", "0.01"))
				.getOrderInfo("钢琴课", "钢琴课 十节", "0.01", "T20240101");
	}

	/**
	 * Hashes the text's bytes in the given charset with SHA-1 and checks the Base64-decoded
	 * signature against the public key, all without RsaSigner.
	 */
	private static boolean verifies(PublicKey key, String text, String charset, String sign)
			throws Exception {
		Signature s = Signature.getInstance("SHA1withRSA");
		s.initVerify(key);
		s.update(text.getBytes(charset));
		return s.verify(java.util.Base64.getDecoder().decode(sign));
	}

	@Test
	public void theSignatureVerifiesWithThePublicKeyOnlyOverTheSameUtf8Text() throws Exception {
		KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
		gen.initialize(1024);
		KeyPair pair = gen.generateKeyPair();
		String text = order();

		// The private key is given as Base64 of its PKCS#8 encoding, the same form as the key read
		// by reflection below.
		String sign = RsaSigner.sign(text, JAVA_ENC.encodeToString(pair.getPrivate().getEncoded()));
		assertNotNull(sign);
		// (?s) lets the dot cross line ends, so a space, tab or newline anywhere in the signature
		// fails, and the signature itself is the failure message.
		assertFalse(sign, sign.matches("(?s).*\\s.*"));
		assertTrue(verifies(pair.getPublic(), text, "UTF-8", sign));
		// As GBK the Chinese subject encodes to other bytes, so failing here pins the signer to
		// UTF-8.
		assertFalse(verifies(pair.getPublic(), text, "GBK", sign));
		assertFalse(verifies(pair.getPublic(), text.replace("0.01", "0.02"), "UTF-8", sign));
		assertFalse(verifies(gen.generateKeyPair().getPublic(), text, "UTF-8", sign));
	}

	@Test
	public void aKeyThatIsNotBase64Pkcs8GivesNull() throws Exception {
		// A public key's X.509 encoding is valid Base64 but not PKCS#8. RsaSigner must return null
		// for it, just as for text that is not Base64 and for a null key.
		KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		assertNull(RsaSigner.sign("a", JAVA_ENC.encodeToString(pair.getPublic().getEncoded())));
		assertNull(RsaSigner.sign("a", "MIIC*notbase64"));
		assertNull(RsaSigner.sign("a", null));
	}

	@Test
	public void theShippedKeyIsAValidKeyThatSignsTheOrder() throws Exception {
		// The field is read through getDeclaredField and setAccessible, and get(null) works
		// because it is static.
		Field f = AlipayPayer.class.getDeclaredField("RSA_PRIVATE");
		f.setAccessible(true);
		String shipped = (String) f.get(null);
		KeyFactory rsa = KeyFactory.getInstance("RSA");
		// An RSA PKCS#8 key parses as RSAPrivateCrtKey, which carries the public exponent, so the
		// matching public key is rebuilt from modulus and exponent.
		RSAPrivateCrtKey priv = (RSAPrivateCrtKey) rsa.generatePrivate(
				new PKCS8EncodedKeySpec(java.util.Base64.getDecoder().decode(shipped)));
		PublicKey pub = rsa.generatePublic(
				new RSAPublicKeySpec(priv.getModulus(), priv.getPublicExponent()));
		String text = order();
		assertTrue(verifies(pub, text, "UTF-8", RsaSigner.sign(text, shipped)));
	}

	@Test
	public void theOrderIsQuotedKeyValuePairsInTheGatewaysOrder() {
		String text = order();
		// Each match is key="value" with no quote inside the value. Joining the matches with &
		// must rebuild the whole text, which proves nothing unquoted or stray lies between the
		// pairs.
		Matcher m = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(text);
		// Insertion order is kept, so keySet().toString() lists the fields in the order they
		// appear in the text.
		Map<String, String> got = new LinkedHashMap<String, String>();
		StringBuilder rebuilt = new StringBuilder();
		while (m.find()) {
			got.put(m.group(1), m.group(2));
			// The & goes only between pairs, never before the first one.
			rebuilt.append(rebuilt.length() == 0 ? "" : "&").append(m.group());
		}
		assertEquals(text, rebuilt.toString());
		assertEquals("[partner, seller_id, out_trade_no, subject, body, total_fee, notify_url, "
				+ "service, payment_type, _input_charset, it_b_pay, return_url]",
				got.keySet().toString());
		assertEquals("T20240101", got.get("out_trade_no"));
		assertEquals("钢琴课", got.get("subject"));
		assertEquals("钢琴课 十节", got.get("body"));
		assertEquals("0.01", got.get("total_fee"));
		assertEquals(ApiConfig.baseUrl + "pay/alipay/notify", got.get("notify_url"));
		assertEquals("mobile.securitypay.pay", got.get("service"));
		assertEquals("1", got.get("payment_type"));
		assertEquals("utf-8", got.get("_input_charset"));
	}

	@Test
	public void payingHandsTheGatewaysAnswerToTheHandlerAsWhat3() throws Exception {
		// Nothing but the constructor is called here, so building the payer is what starts the
		// payment, and its answer arrives at the handler as MSG_PAY_RESULT.
		new AlipayPayer(activity, handler, new ZfbPayReq("钢琴课", "T1", "0.01"));
		Message msg = handler.await(AlipayPayer.MSG_PAY_RESULT);
		assertEquals("6001", new PayResult((String) msg.obj).getResultStatus());

		// PayResult splits the text into name={value} fields separated by ";" and strips the
		// braces, so 9000 comes from {9000} and the result keeps its inner quotes.
		PayResult ok = new PayResult("resultStatus={9000};memo={};result={success=\"true\"}");
		assertEquals("9000", ok.getResultStatus());
		assertEquals("success=\"true\"", ok.getResult());
		// A missing resultStatus and a null input both give empty strings, not null.
		assertEquals("", new PayResult("memo={x}").getResultStatus());
		assertEquals("", new PayResult(null).getResult());
	}

	@Test
	public void md5IsThirtyTwoLowercaseHexOfTheUtf8Bytes() throws Exception {
		// Expected values are lowercase, zero-padded hex. The Chinese input fixes which byte
		// encoding gets hashed, and a null input gives null.
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Util.MD5(""));
		assertEquals("e10adc3949ba59abbe56e057f20f883e", Md5Util.MD5("123456"));
		assertEquals("0cc175b9c0f1b6a831c399e269772661", Md5Util.MD5("a"));
		assertEquals("02e74f10e0327ad868d138f2b4fdd6f0", Md5Util.MD5("27"));
		assertEquals("26b59f528b4b08dd102bf93025145179", Md5Util.MD5("支付"));
		assertNull(Md5Util.MD5(null));

		// The seed makes the random inputs, 1 to 39 bytes long, the same on every run. The
		// reference uses %02x, so a byte such as 0x0a stays "0a" and a converter that drops
		// leading zeros fails.
		Random random = new Random(7);
		for (int n = 1; n < 40; n++) {
			byte[] data = new byte[n];
			random.nextBytes(data);
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
				hex.append(String.format("%02x", b));
			}
			assertEquals(hex.toString(), Md5Util.getMessageDigest(data));
		}
	}

	@Test
	public void base64AgreesWithTheStandardCodecAndSkipsWhitespace() {
		Random random = new Random(11);
		byte[] all = new byte[256];
		for (int i = 0; i < 256; i++) {
			all[i] = (byte) i;
		}
		// n steps by 1 from 0 to 12, so each length mod 3, and with it each padding case, comes up
		// several times. After that it steps by 61 through 73, 134, 195 and 256, and length 256
		// uses every byte value once.
		for (int n = 0; n <= 256; n += (n < 12 ? 1 : 61)) {
			byte[] data = new byte[n];
			if (n == 256) {
				data = all;
			} else {
				random.nextBytes(data);
			}
			String std = JAVA_ENC.encodeToString(data);
			assertEquals("n=" + n, std, Base64.encode(data));
			assertArrayEquals("n=" + n, data, Base64.decode(std));
			// The MIME encoder breaks lines every 8 characters with CRLF. Each CRLF then becomes
			// newline, tab and space, with a leading space and a trailing CRLF added, so decode
			// must skip all four whitespace characters in any position.
			String wrapped = java.util.Base64.getMimeEncoder(8, "\r\n".getBytes()).encodeToString(data);
			assertArrayEquals("n=" + n, data, Base64.decode(" " + wrapped.replace("\r\n", "\n\t ") + "\r\n"));
		}
		assertNull(Base64.encode(null));
	}

	@Test
	public void base64DecodeRejectsMalformedInput() {
		// A null input gives null, while empty or whitespace-only text gives a zero-length array.
		assertNull(Base64.decode(null));
		assertEquals(0, Base64.decode("").length);
		assertEquals(0, Base64.decode(" \r\n\t").length);
		// Each entry fails differently: a length that is not a multiple of 4, padding that leaves
		// nonzero unused bits (TR==, TWF=), too much padding, data after padding, a URL-safe "-",
		// or a non-ASCII character.
		for (String bad : new String[] {"TQ=", "TWFuTQ", "TR==", "TWF=", "T===", "====", "TQ=A",
				"TQ==TWFu", "TW-u", "TWF\u00e9", "TWFu\u4e2dAAA"}) {
			assertNull(bad, Base64.decode(bad));
		}
		assertArrayEquals("Man".getBytes(Charset.forName("US-ASCII")), Base64.decode("TWFu"));
	}
}
