/*
 * Resets a password by phone number: one button requests an SMS code, another submits phone, code
 * and new password. Both requests are built with the activity's handler and a message code, 1 for
 * the code and 2 for the reset, and handleMessage branches on those codes. A successful code
 * request starts a one-second countdown timer that onDestroy cancels. A successful reset saves the
 * phone number and returns result 1, which LoginActivity uses to prefill its phone field.
 */
package com.alvovik.educationarea.ui.startpage;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.ForgetPasswordRequest;
import com.alvovik.educationarea.business.api.PhoneCodeRequest;
import com.alvovik.educationarea.business.request.ForgetPasswordReq;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.StringUtils;
import com.alvovik.educationarea.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class ForgetPasswordActivity extends BaseActivity implements
		View.OnClickListener {

	public static final String TAG = ForgetPasswordActivity.class
			.getSimpleName();

	private EditText phoneEdit;
	private EditText codeEdit;
	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;
	private TextView submitButton;
	private ImageView backButton;
	private String phone;
	private String code;
	private String newPassword;
	private String confirmPassword;
	Button sendCodeButton;
	Timer countdownTimer = null;
	final Runnable countdownRunnable = new ForgetPasswordCountdown(this);
	/**
	 * Static, so the count is shared by every instance of this activity; case 1 of handleMessage
	 * resets it to 60 for each new code.
	 */
	static Integer countdownSeconds = 60;

	@Override
	public int getContentView() {
		return R.layout.activity_forgetpwd;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.forgetpwd_back);
		phoneEdit = (EditText) findViewById(R.id.forgetpwd_phone);
		codeEdit = (EditText) findViewById(R.id.forgetpwd_code);
		sendCodeButton = (Button) findViewById(R.id.forgetpwd_code_button);
		submitButton = (TextView) findViewById(R.id.submit_button);
		newPasswordEdit = (EditText) findViewById(R.id.user_new_pwd);
		confirmPasswordEdit = (EditText) findViewById(R.id.user_confirm_pwd);
	}

	@Override
	public void initData() {
		backButton.setOnClickListener(this);
	}

	@Override
	public void initEvent() {
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {
		// The progress dialog is closed before branching, so it is dismissed for every message
		// code, including codes neither case handles.
		closeProgressDialog();
		switch (msg.what) {

		case 1:
			// The send button stays disabled while the countdown runs, which blocks repeated code
			// requests; nothing in this class enables it again.
			sendCodeButton.setEnabled(false);
			countdownSeconds = 60;
			// The true argument makes the timer thread a daemon; a delay of 0 and a period of 1000
			// ms fire the first tick at once and then once per second.
			countdownTimer = new Timer(true);
			TimerTask timerTask = new ForgetPasswordTimerTask(this);
			countdownTimer.schedule(timerTask, 0L, 1000L);
			ToastUtil.showToast(ForgetPasswordActivity.this,
					R.string.toast_send_code_sucess);
			break;

		case 2:
			// The phone is the trimmed value validateInput captured before the request was built;
			// LoginActivity reads USER_PHONE on result 1, and because no Intent is returned its
			// password field stays empty.
			AppPreferences.getInstance(this).save("USER_PHONE", phone);
			setResult(1, null);
			finish();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.forgetpwd_back:
			finish();
			break;
		case R.id.forgetpwd_code_button:
			String phoneNumber = phoneEdit.getText().toString();
			// Only the exact empty string gets the empty-phone toast; the input is not trimmed
			// here, so a phone of spaces goes on to the mobile-number check.
			if ("".equals(phoneNumber)) {
				ToastUtil.showToast(this, R.string.error_id_empty);
			} else if (StringUtils.isMobileNumber(phoneNumber)) {
				// The untrimmed phone is appended to the code URL, and code 1 ties the reply to
				// case 1 of handleMessage.
				PhoneCodeRequest request = new PhoneCodeRequest(
						ForgetPasswordActivity.this,
						handler,
						ApiUrls.getCodeForgetPasswordUrl + phoneNumber,
						1);

			} else {
				ToastUtil.showToast(this, R.string.toast_phone_illeagal);
			}
			break;
		case R.id.submit_button:
			// validateInput fills the phone, code and password fields used below, so it must run
			// before the request is built; both passwords are MD5-hashed before they go into
			// ForgetPasswordReq.
			if (validateInput()) {
				ForgetPasswordRequest request = new ForgetPasswordRequest(
						ForgetPasswordActivity.this, handler,
						new ForgetPasswordReq(phone, code,
								StringUtils.MD5(newPassword),
								StringUtils.MD5(confirmPassword)),
						2);
			}

			break;
		}
	}

	/**
	 * Trims all four inputs into fields and checks them in a fixed order, showing one toast for
	 * the first failure: empty password, password not 6 to 20 letters or digits, confirmation
	 * different, empty phone, phone not a mobile number, empty code. Example: new password "abc12"
	 * has five characters and fails the pattern even when the phone is also empty.
	 */
	private boolean validateInput() {
		phone = phoneEdit.getText().toString().trim();
		code = codeEdit.getText().toString().trim();
		newPassword = newPasswordEdit.getText().toString().trim();
		confirmPassword = confirmPasswordEdit.getText().toString().trim();

		if (TextUtils.isEmpty(newPassword)) {
			ToastUtil.showToast(this, R.string.toast_pwdNull);
			return false;
		} else if (!newPassword.matches("^[a-zA-Z0-9]{6,20}$")) {
			ToastUtil.showToast(this, R.string.toast_pwdIlleagal);
			return false;
		} else if (!newPassword.equals(confirmPassword)) {
			ToastUtil.showToast(this, R.string.toast_confirmPwdDiffer);
			return false;
		} else if (TextUtils.isEmpty(phone)) {
			ToastUtil.showToast(this, R.string.toast_idNull);
			return false;
		} else if (!StringUtils.isMobileNumber(phone)) {
			ToastUtil.showToast(this, R.string.toast_id_illeagal);
			return false;
		} else if (TextUtils.isEmpty(code)) {
			ToastUtil.showToast(this, R.string.toast_codeNull);
			return false;
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops further ticks once the activity is destroyed; without it the timer
		// would keep running its task, and the field is cleared afterwards.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens LoginActivity and closes this screen instead of returning through the task
		// stack; false is returned for every key, back included.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.startActivity(new Intent(this, LoginActivity.class));
			this.finish();
		}
		return false;
	}
}
