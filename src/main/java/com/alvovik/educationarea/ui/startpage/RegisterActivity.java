/*
 * Registration screen: the user enters a phone number, asks for a verification code, then submits
 * phone, code and password. The code request and the registration request each get the base
 * handler, with codes 1 and 2, and handleMessage switches on those codes. On 1 it disables the
 * get-code button and starts a one-second Timer. RegisterTimerTask then posts RegisterCountdown to
 * the handler on each tick. On 2 it saves the phone and returns the password to the caller.
 */
package com.alvovik.educationarea.ui.startpage;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.PhoneCodeRequest;
import com.alvovik.educationarea.business.api.RegisterTask;
import com.alvovik.educationarea.business.request.RegisterReq;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.StringUtils;
import com.alvovik.educationarea.util.ToastUtil;

import java.util.Timer;
import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	/**
	 * Static, so it is shared by every instance of this activity; RegisterCountdown lowers it and
	 * handleMessage resets it to 60 each time a code is sent.
	 */
	static Integer countdownSeconds = 60;
	Button getCodeButton;
	/**
	 * Null until a code is sent; cancelled by RegisterCountdown once the count drops below zero,
	 * and by onDestroy.
	 */
	Timer countdownTimer = null;
	private RelativeLayout layoutRoot;
	private TextView registerButton;
	private ImageView backButton;
	private TextView titleView;
	private EditText phoneInput;
	private EditText codeInput;
	private EditText passwordInput;
	private TextView protocolLink;
	private int mode = 0;
	private String phone;
	private String code;
	private String password;
	/**
	 * One instance per activity, posted to the handler by RegisterTimerTask on every tick.
	 */
	final Runnable countdownTask = new RegisterCountdown(this);

	String allowedCharsRegex = "[^a-zA-Z\u4e00-\u9fa5_]";

	@Override
	public int getContentView() {
		return R.layout.activity_register;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.basetitlebar_back_imgbtn);
		titleView = (TextView) findViewById(R.id.basetitlebar_title_tv);
		phoneInput = (EditText) findViewById(R.id.forget_et_phonenumber);
		codeInput = (EditText) findViewById(R.id.forget_et_safecode);
		getCodeButton = (Button) findViewById(R.id.forget_btn_getcode);
		registerButton = (TextView) findViewById(R.id.forget_btn_submit);
		protocolLink = (TextView) findViewById(R.id.register_tv_protocol);
		passwordInput = (EditText) findViewById(R.id.register_et_password);
		layoutRoot = (RelativeLayout) findViewById(R.id.register_rl_root);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initEvent() {
		getCodeButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		protocolLink.setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {
		// Runs first for every message, whatever its code.
		closeProgressDialog();
		switch (msg.what) {
		case 1:
			/**
			 * 验证码请求成功
			 */
			getCodeButton.setEnabled(false);
			countdownSeconds = 60;
			// A daemon timer (true) does not keep the process alive. With no delay and a 1000 ms
			// period, the first tick runs at once and shows 59.
			countdownTimer = new Timer(true);
			countdownTimer.schedule(new RegisterTimerTask(this), 0, 1000);

			ToastUtil.showToast(RegisterActivity.this, R.string.register_code_sent);
			break;
		case 2:
			// The inputs are read again here, so whatever the fields hold when the result arrives
			// is what gets saved.
			phone = phoneInput.getText().toString().trim();
			code = codeInput.getText().toString().trim();
			password = passwordInput.getText().toString().trim();

			// 将用户名进行本地化，密码只交给登录页
			AppPreferences preferences = AppPreferences
					.getInstance(RegisterActivity.this);
			preferences.save("USER_PHONE", phone);
			// Result code 1 carries the plain password in the USER_PASSWORD extra, while only the
			// phone goes into preferences.
			setResult(1, new Intent().putExtra("USER_PASSWORD", password));
			finish();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.basetitlebar_back_imgbtn:
			finish();
			break;
		case R.id.forget_btn_getcode:

			String phoneString = phoneInput.getText().toString();
			// Only the exact empty string is caught here; the value is not trimmed, so a string of
			// spaces goes on to the mobile-number check.
			if ("".equals(phoneString)) {
				ToastUtil.showToast(RegisterActivity.this,
						R.string.register_phone_empty);
				return;
			}
			if (StringUtils.isMobileNumber(phoneString)) {

				// The phone number is appended straight to ApiUrls.getCodeUrl, and the reply comes
				// back to handleMessage as what 1.
				new PhoneCodeRequest(RegisterActivity.this, handler,
						ApiUrls.getCodeUrl + phoneString,
						1);
			} else {
				ToastUtil.showToast(RegisterActivity.this,
						R.string.register_phone_format);
			}
			break;
		case R.id.forget_btn_submit:
			if (validateInputs()) {
				// validateInputs has just filled phone, code and password. The password is sent as
				// its MD5 digest, and the reply arrives as what 2.
				new RegisterTask(this, handler, new RegisterReq(phone,
						StringUtils.MD5(password), code, getUmengChannel()),
						2);
			}
			break;
		case R.id.register_tv_protocol:
			startActivity(new Intent(this, UserProtocolActivity.class));
			break;

		default:
			break;
		}
	}

	/**
	 * Trims all three inputs into the fields, then checks in order: password length, password
	 * characters, phone present, phone format, code present. It shows a toast and returns false at
	 * the first failure.
	 */
	private boolean validateInputs() {
		phone = phoneInput.getText().toString().trim();
		code = codeInput.getText().toString().trim();
		password = passwordInput.getText().toString().trim();

		// Example: "abc12" has 5 characters and fails here, while "abc123!" passes this check but
		// fails the pattern below.
		if (password.length() < 6 || password.length() > 20) {
			ToastUtil.showToast(this, R.string.register_pwd_length);
			return false;
		}

		// Letters and digits only, 6 to 20 of them; the ^ and $ anchors make find() act as a full
		// match.
		Pattern p = Pattern.compile("^[a-zA-Z0-9]{6,20}$");
		if (!p.matcher(password).find()) {
			ToastUtil.showToast(this, R.string.register_pwd_illegal);
			return false;
		}

		if (TextUtils.isEmpty(phone)) {
			ToastUtil.showToast(this, R.string.register_phone_null);
			return false;
		}

		if (!StringUtils.isMobileNumber(phone)) {
			ToastUtil.showToast(this, R.string.register_phone_illegal);
			return false;
		}
		if (TextUtils.isEmpty(code)) {
			ToastUtil.showToast(this, R.string.register_code_empty);
			return false;
		}

		return true;
	}

	@Override
	protected void onDestroy() {
		// Stops further ticks once the activity is being destroyed; it is nulled so the check
		// stays false afterwards.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		super.onDestroy();
	}

}
