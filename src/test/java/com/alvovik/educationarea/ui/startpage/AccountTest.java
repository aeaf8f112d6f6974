/*
 * Walks the sign-in, register and password-reset screens against TestServer, which is started once
 * for the class, then checks result codes, stored preferences and what the server accepts. Each
 * test uses its own phone number so their accounts do not overlap. Where a test needs an existing
 * account, TestServer.register makes it up front, while the register test makes its own through
 * the screen. Waits go through until, and dialogs are driven by idling the main looper.
 */
package com.alvovik.educationarea.ui.startpage;

import static com.alvovik.educationarea.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.EditText;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.Screens;
import com.alvovik.educationarea.TestServer;
import com.alvovik.educationarea.business.api.LoginRequest;
import com.alvovik.educationarea.business.request.LoginReq;
import com.alvovik.educationarea.business.response.UserInfoResp;
import com.alvovik.educationarea.ui.dialog.ExitLoginDialog;
import com.alvovik.educationarea.ui.my.SettingsActivity;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.StringUtils;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Signing in and out, registering and resetting a password, through the account screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.start();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String pref(Activity activity, String key) {
		return AppPreferences.getInstance(activity).getString(key);
	}

	/**
	 * A wrong password must first leave LoginActivity open with the error toast. Only the retry
	 * with the right password finishes it, with result code 1001.
	 */
	@Test
	public void loginKeepsTheUserAndSettingsLogsOut() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		TestServer.register(login, "13900000011", "pass11");
		type(login, R.id.login_phone, "13900000011");
		type(login, R.id.login_pwd, "wrong11");
		login.findViewById(R.id.login_button).performClick();
		until(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());

		type(login, R.id.login_pwd, "pass11");
		login.findViewById(R.id.login_button).performClick();
		until(login::isFinishing);
		assertEquals(1001, shadowOf(login).getResultCode());
		assertEquals("13900000011", pref(login, "USER_PHONE"));
		assertFalse(pref(login, "USER_TOKEN").isEmpty());
		// After sign-in the token is kept, but the password preference is stored empty.
		assertEquals("", pref(login, "USER_PASSWORD"));

		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		settings.findViewById(R.id.login_out).performClick();
		// Idling the main looper lets the exit dialog fragment be added and shown before it is
		// looked up by its tag.
		shadowOf(Looper.getMainLooper()).idle();
		boolean[] told = {false};
		((ExitLoginDialog) settings.getSupportFragmentManager().findFragmentByTag("loginDialog")).setOnExitLoginListener(() -> told[0] = true);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// A second idle runs what the positive button posted. After it, settings is finishing, the
		// listener has fired, and the token and user id are cleared.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(settings.isFinishing());
		assertTrue(told[0]);
		assertEquals("", pref(settings, "USER_TOKEN"));
		assertEquals("", pref(settings, "USER_ID"));
	}

	@Test
	public void registerWithThePhoneCodeAndReadTheProtocol() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.register_button).performClick();
		RegisterActivity register = (RegisterActivity) Screens.next(login);
		register.findViewById(R.id.register_tv_protocol).performClick();
		// The intent the click started is replayed into a built UserProtocolActivity, so any
		// extras it carries reach the protocol screen.
		Intent next = shadowOf(register).getNextStartedActivity();
		UserProtocolActivity protocol = Robolectric.buildActivity(UserProtocolActivity.class, next).setup().get();
		String url = shadowOf((WebView) protocol.findViewById(R.id.protocol_webview_web)).getLastLoadedUrl();
		assertTrue(url, url.startsWith("file:///android_asset/"));
		try (InputStream page = protocol.getAssets().open(url.substring("file:///android_asset/".length()))) {
			assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("注册并使用本应用，即表示您同意以下条款"));
		}

		type(register, R.id.forget_et_phonenumber, "13900000021");
		register.findViewById(R.id.forget_btn_getcode).performClick();
		// The code is read from TestServer only after the code-sent toast has shown.
		until(() -> register.getString(R.string.register_code_sent).equals(ShadowToast.getTextOfLatestToast()));
		type(register, R.id.forget_et_safecode, TestServer.phoneCode("13900000021"));
		type(register, R.id.register_et_password, "pass21");
		register.findViewById(R.id.forget_btn_submit).performClick();
		until(register::isFinishing);
		// Register and reset both finish with result code 1, unlike login's 1001.
		assertEquals(1, shadowOf(register).getResultCode());
		assertEquals("13900000021", pref(register, "USER_PHONE"));
		assertEquals("", pref(register, "USER_PASSWORD"));
		// Screens.back returns to LoginActivity, and the asserts below show it comes back filled
		// with the new phone and password.
		Screens.back(register, login);
		assertEquals("13900000021", ((EditText) login.findViewById(R.id.login_phone)).getText().toString());
		assertEquals("pass21", ((EditText) login.findViewById(R.id.login_pwd)).getText().toString());
	}

	@Test
	public void resetAForgottenPasswordAndLogInWithIt() throws Exception {
		ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
		TestServer.register(forget, "13900000031", "pass31");
		type(forget, R.id.forgetpwd_phone, "13900000031");
		forget.findViewById(R.id.forgetpwd_code_button).performClick();
		until(() -> forget.getString(R.string.toast_send_code_sucess).equals(ShadowToast.getTextOfLatestToast()));
		type(forget, R.id.forgetpwd_code, TestServer.phoneCode("13900000031"));
		type(forget, R.id.user_new_pwd, "newpass31");
		type(forget, R.id.user_confirm_pwd, "newpass31");
		forget.findViewById(R.id.submit_button).performClick();
		until(forget::isFinishing);
		assertEquals(1, shadowOf(forget).getResultCode());

		// The reset is proven on the server rather than on the screen. A LoginRequest with the MD5
		// of the new password is sent directly, and the message the Recorder returns carries the
		// UserInfoResp.
		TestServer.Recorder handler = new TestServer.Recorder();
		new LoginRequest(forget, handler, new LoginReq(0, 0, 0, "13900000031", StringUtils.MD5("newpass31")), true, 1);
		assertEquals("13900000031", ((UserInfoResp) handler.await(1).obj).getPhone());
	}
}
