/*
 * Signs text with SHA1withRSA and returns the signature as Base64. It uses this package's Base64
 * both to read the private key and to encode the result.
 */
package com.alvovik.educationarea.pay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {
    /**
     * 私钥的密钥算法
     */
    private static final String RSA_ALGORITHM = "RSA";

    /**
     * 待签名内容的字符编码
     */
    private static final String UTF8_CHARSET = "UTF-8";

    /**
     * 签名算法
     */
    private static final String SIGN_ALGORITHM = "SHA1WithRSA";

    /**
     * 功能描述: 签名
     *
     * @param privateKey Base64编码的PKCS8私钥
     */
    public static String sign(String plainTextToSign, String privateKey) {
        String singString = null;
        try {
            PrivateKey priKey;
            // The key string must be Base64 of a PKCS#8 RSA private key. If Base64.decode returns
            // null or the key is unusable, the resulting exception is caught below.
            priKey = KeyFactory.getInstance(RSA_ALGORITHM).generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.decode(privateKey)));
            Signature signature = Signature.getInstance(SIGN_ALGORITHM);

            signature.initSign(priKey);
            signature.update(plainTextToSign.getBytes(UTF8_CHARSET));
            byte[] signed = signature.sign();

            singString = Base64.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return singString;
    }
}
