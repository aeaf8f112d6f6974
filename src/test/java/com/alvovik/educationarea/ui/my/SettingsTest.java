/*
 * Drives the settings and about screens end to end under Robolectric against TestServer, which is
 * started once for the class. Each test makes a fresh user with its own phone number and opens the
 * screen behind one row. It then fills that screen's fields, clicks submit and waits on
 * TestServer.until for the screen to finish, before checking preferences, the server or a toast.
 */
package com.alvovik.educationarea.ui.my;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.Screens;
import com.alvovik.educationarea.TestServer;
import com.alvovik.educationarea.util.AppPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings and About: a new password, a phone validated with its code, feedback sent. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.start();
	}

	/**
	 * Makes the user first, then builds the screen and clicks the given row. Screens.next hands
	 * back the activity that click started, so callers get the sub-screen and not the screen they
	 * started from.
	 */
	private static Activity opened(Class<? extends Activity> from, String phone, int row) throws Exception {
		TestServer.newUser(Robolectric.buildActivity(Activity.class).setup().get(), phone);
		Activity screen = Robolectric.buildActivity(from).setup().get();
		screen.findViewById(row).performClick();
		return Screens.next(screen);
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	@Test
	public void aChangedPasswordLogsIn() throws Exception {
		Activity change = opened(SettingsActivity.class, "13900000951", R.id.userpassword_layout);
		// The old password is 123456, the same one the phone test later logs in with, so both
		// tests rest on the password TestServer.newUser sets.
		type(change, R.id.old_password_editText, "123456");
		type(change, R.id.new_password_editText, "654321");
		type(change, R.id.confirm_password_editText, "654321");
		change.findViewById(R.id.submit_button).performClick();
		TestServer.until(change::isFinishing);
		TestServer.login(change, "13900000951", "654321");
		assertEquals("13900000951", AppPreferences.getInstance(change).getString("USER_PHONE"));
	}

	@Test
	public void aPhoneIsValidatedWithItsCodeAndBound() throws Exception {
		Activity validate = opened(SettingsActivity.class, "13900000952", R.id.tg_phone);
		type(validate, R.id.phone_edit, "13900000953");
		validate.findViewById(R.id.code_setbtn).performClick();
		// The code is read from the server only once it exists there, so the wait covers a send
		// that completes after the click returns.
		TestServer.until(() -> TestServer.phoneCode("13900000953") != null);
		type(validate, R.id.code_edit, TestServer.phoneCode("13900000953"));
		validate.findViewById(R.id.verify_btn).performClick();
		TestServer.until(validate::isFinishing);
		assertEquals("13900000953", AppPreferences.getInstance(validate).getString("USER_PHONE"));
		TestServer.login(validate, "13900000953", "123456");
	}

	@Test
	public void feedbackIsSent() throws Exception {
		Activity feedback = opened(AboutActivity.class, "13900000954", R.id.ll_feedback);
		type(feedback, R.id.bbsCreate_edit_content, "希望增加课程评价的筛选");
		feedback.findViewById(R.id.btn_submit).performClick();
		TestServer.until(feedback::isFinishing);
		assertEquals(feedback.getString(R.string.toast_feed_success), ShadowToast.getTextOfLatestToast());
	}
}
