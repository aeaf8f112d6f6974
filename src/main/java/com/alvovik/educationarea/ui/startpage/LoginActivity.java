/*
 * Signs a user in by phone and password, or through the QQ, WeChat or Weibo helpers, and then
 * leaves the screen. initData reads INTENT_EXIT_LOGIN into exitFlag, which decides whether leaving
 * opens MainTabActivity or finishes with result 1001. A password login builds a LoginRequest with
 * the handler and code 1; handleMessage case 1 stores the profile and user info and broadcasts,
 * while case 2 only navigates. A receiver registered in initData is released in onDestroy, and
 * onActivityResult forwards results to the social-login helpers before prefilling the fields.
 */
package com.alvovik.educationarea.ui.startpage;

import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.api.LoginRequest;
import com.alvovik.educationarea.business.request.LoginReq;
import com.alvovik.educationarea.business.response.UserInfoResp;
import com.alvovik.educationarea.logic.BroadcastRegistrar;
import com.alvovik.educationarea.logic.UserInfoStore;
import com.alvovik.educationarea.otherlogin.LoginCallback;
import com.alvovik.educationarea.otherlogin.QqLogin;
import com.alvovik.educationarea.otherlogin.SinaLogin;
import com.alvovik.educationarea.otherlogin.WeixinLogin;
import com.alvovik.educationarea.service.AsyncStatusService;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.MainTabActivity;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.StringUtils;
import com.alvovik.educationarea.util.ToastUtil;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private EditText phoneEdit, passwordEdit;
	private Button forgetPasswordButton, registerButton;
	private TextView loginButton;
	private ImageView qqIcon, wechatIcon, weiboIcon, backButton;
	private SinaLoginListener weiboLoginListener;

	private QqLogin qqLogin;
	private WeixinLogin wechatLogin;
	private SinaLogin weiboLogin;

	private String phone;
	private String password;

	private String savedPhone;
	private String savedPassword;
	private BroadcastRegistrar broadcastHelper;
	/**
	 * Read from INTENT_EXIT_LOGIN with a default of 0; only the value 1 changes behaviour.
	 */
	private int exitFlag;// 判断是否直接退出

	private QqLoginListener qqLoginListener;

	@Override
	public int getContentView() {
		return R.layout.activity_login;
	}

	@Override
	public void initView() {
		phoneEdit = (EditText) this.findViewById(R.id.login_phone);
		passwordEdit = (EditText) this.findViewById(R.id.login_pwd);
		loginButton = (TextView) this.findViewById(R.id.login_button);
		forgetPasswordButton = (Button) this.findViewById(R.id.forgetpwd);
		registerButton = (Button) this.findViewById(R.id.register_button);
		wechatIcon = (ImageView) this.findViewById(R.id.wechat_icon);
		qqIcon = (ImageView) this.findViewById(R.id.qq_icom);
		weiboIcon = (ImageView) this.findViewById(R.id.weibo_icon);
		backButton = (ImageView) this.findViewById(R.id.login_back_button);

	}

	@Override
	public void initData() {
		exitFlag = getIntent().getIntExtra("INTENT_EXIT_LOGIN", 0);
		exitActivityBroadcast();
		registerExitReceiver();
		fillSavedCredentials(null);
	}

	/**
	 * With exitFlag 1, sends BROADCAST_QUIT_ACTIVITY as soon as the screen's data is set up, so
	 * any receiver of that action can close; with any other flag nothing is sent.
	 */
	public void exitActivityBroadcast() {
		if (exitFlag == 1) {
			Intent intent = new Intent();
			intent.setAction("BROADCAST_QUIT_ACTIVITY");
			sendBroadcast(intent, null);
		}
	}

	/**
	 * Always returns true so onKeyDown reports the back key as consumed. With flag 1 it opens
	 * MainTabActivity without finishing this activity; otherwise it only finishes. Both paths use
	 * the same scale transition.
	 */
	private boolean handleBack() {
		if (exitFlag == 1) {
			Intent intent = new Intent(LoginActivity.this, MainTabActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.start_small_2_big_in,
					R.anim.start_big_2_small_out);
		} else {
			finish();
			overridePendingTransition(R.anim.start_small_2_big_in,
					R.anim.start_big_2_small_out);
		}
		return true;
	}

	@Override
	public void initEvent() {
		loginButton.setOnClickListener(this);
		forgetPasswordButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		wechatIcon.setOnClickListener(this);
		qqIcon.setOnClickListener(this);
		weiboIcon.setOnClickListener(this);
		backButton.setOnClickListener(this);

	}

	@Override
	protected void handleMessage(Message message) {
		closeProgressDialog();
		switch (message.what) {
		// Identity first, then the saved password is cleared, the user info stored and
		// BROADCAST_USER_MY_NUM_ACTIVITY sent, all before finishing, so the broadcast goes out
		// after the data is stored.
		case 1:

			UserInfoResp userInfoResp = (UserInfoResp) message.obj;

			// 设置身份
			applyUserInfo(userInfoResp);
			
			// 清除已保存的密码
			AppPreferences.getInstance(LoginActivity.this).save(
					"USER_PASSWORD", "");

			// 保存用户信息
			UserInfoStore.saveUserInfo(this, userInfoResp);

			Intent intent = new Intent();
			intent.setAction("BROADCAST_USER_MY_NUM_ACTIVITY");
			sendBroadcast(intent, null);

			// Flag 1 opens the main tabs directly; otherwise result 1001 goes back to whichever
			// activity started this one for a result.
			if (exitFlag == 1) {
				Intent homeIntent = new Intent(LoginActivity.this, MainTabActivity.class);
				startActivity(homeIntent);
			} else {
				setResult(1001);
			}
			finish();
			overridePendingTransition(R.anim.start_small_2_big_in,
					R.anim.start_big_2_small_out);
			break;
		// Leaves the screen the same way as case 1 but stores nothing and sends no broadcast.
		case 2:
			closeProgressDialog();
			if (exitFlag == 1) {
				Intent homeIntent = new Intent(LoginActivity.this, MainTabActivity.class);
				startActivity(homeIntent);
			} else {
				setResult(1001);
			}
			finish();
			overridePendingTransition(R.anim.start_small_2_big_in,
					R.anim.start_big_2_small_out);
			break;
		}
	}

	/**
	 * Status 1 means the reply carries a complete profile: age, family and gender are copied into
	 * AppPreferences and BROADCAST_USER_IDENTITY_SAVE_SUCESS is sent. Any other status starts
	 * AsyncStatusService instead and leaves the stored identity values as they were.
	 */
	private void applyUserInfo(UserInfoResp userInfoResp) {
		int status = userInfoResp.getProfile_status();
		Logger.D("userInfoResp:" + userInfoResp.getProfile_family());
		Logger.D("userInfoResp:" + userInfoResp.getProfile_age());
		Logger.D("userInfoResp:" + userInfoResp.getProfile_gender());
		// 个人信息状态为1时保存身份信息，否则启动身份同步服务
		if (status == 1) {
			AppPreferences.getInstance(this).save(
					"USER_IDENTITY_AGE",
					userInfoResp.getProfile_age());
			AppPreferences.getInstance(this).save(
					"USER_IDENTITY_FAMILY",
					userInfoResp.getProfile_family());
			AppPreferences.getInstance(this).save(
					"USER_IDENTITY_GENDER",
					userInfoResp.getProfile_gender());

			Intent intent = new Intent();
			intent.setAction("BROADCAST_USER_IDENTITY_SAVE_SUCESS");
			sendBroadcast(intent);
		} else {
			Intent intent = new Intent(this, AsyncStatusService.class);
			startService(intent);
		}
	}

	/**
	 * Example: password "12345" passes the empty check but fails the length check because 5 is
	 * below 6, so the length toast shows. The phone format is not checked here, unlike in
	 * ForgetPasswordActivity.
	 */
	private boolean validateLogin(String phone, String password) {
		if (phone == null || phone.length() <= 0) {
			ToastUtil.showToast(this, R.string.toast_login_idNull);
			return false;
		}
		if (password == null || password.length() <= 0) {
			ToastUtil.showToast(this, R.string.toast_login_pwdNull);
			return false;
		}
		if (password.length() < 6 || password.length() > 20) {
			ToastUtil.showToast(this, R.string.toast_login_pwdLength);
			return false;
		}
		return true;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.login_back_button:
			handleBack();
			break;
		case R.id.register_button:
			Intent registerIntent = new Intent();
			registerIntent.setClass(this, RegisterActivity.class);
			// Register and forget-password both use request code 1; onActivityResult switches only
			// on the result code, not on this request code.
			startActivityForResult(registerIntent, 1);
			break;
		case R.id.forgetpwd:
			Intent forgetpwdIntent = new Intent();
			forgetpwdIntent.setClass(this, ForgetPasswordActivity.class);
			startActivityForResult(forgetpwdIntent, 1);
			break;
		case R.id.login_button:
			phone = phoneEdit.getText().toString().trim();
			password = passwordEdit.getText().toString().trim();
			if (validateLogin(phone, password)) {
				LoginRequest loginRequest;
				// The identity values stored by the Choose fragments (gender, age, family) are
				// sent together with the phone and the MD5 of the trimmed password; the handler
				// and code 1 match the reply to handleMessage case 1.
				loginRequest = new LoginRequest(LoginActivity.this, handler,
						new LoginReq(AppPreferences.getInstance(LoginActivity.this)
								.getInt("USER_IDENTITY_GENDER"),
								AppPreferences.getInstance(LoginActivity.this).getInt(
										"USER_IDENTITY_AGE"),
								AppPreferences.getInstance(LoginActivity.this).getInt(
										"USER_IDENTITY_FAMILY"),
								phone, StringUtils.MD5(password)),
						true, 1);
			}
			break;
		case R.id.wechat_icon:
			Logger.D("login_wechat");
			wechatLogin = new WeixinLogin(this, "YOUR_WECHAT_APP_ID");
			wechatLogin.login(new LoginCallback(), true);
			break;
		case R.id.qq_icom:
			// The progress dialog is shown before the third-party login starts; onResume closes it
			// whenever the activity comes back to the foreground.
			showProgressDialog();
			// Created once per activity and then reused, so onActivityResult forwards results to
			// the same instance that started the login.
			if (qqLogin == null) {
				qqLogin = new QqLogin(this, this, "YOUR_QQ_APP_ID");
				Logger.D("loginOfQQ:" + qqLogin.appId);
			}
			qqLogin.login(new QqLoginListener(this));
			break;
		case R.id.weibo_icon:
			showProgressDialog();
			if (weiboLogin == null) {
				weiboLogin = new SinaLogin(this, this, "YOUR_WEIBO_APP_KEY");
			}
			weiboLogin.login(new SinaLoginListener(this));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		closeProgressDialog();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (qqLogin != null) {
			qqLogin.onActivityResult(requestCode, resultCode, data);
		}
		// Results are forwarded to each helper that exists, whatever the request code, before the
		// result-code switch, so the helpers also see results from RegisterActivity and
		// ForgetPasswordActivity.
		if (weiboLogin != null) {
			weiboLogin.onActivityResult(requestCode, resultCode, data);
		}
		switch (resultCode) {
		// Result 1 is what ForgetPasswordActivity returns after a reset, with a null Intent, so
		// only the phone is refilled in that case.
		case 1:
			fillSavedCredentials(data);
			break;
		default:
			break;
		}
	}

	/**
	 * Reads the phone from USER_PHONE and the password from the USER_PASSWORD extra of the result
	 * Intent; a null Intent gives an empty password. The password field is set only when a saved
	 * phone exists, and only non-empty values overwrite the fields.
	 */
	private void fillSavedCredentials(Intent data) {
		savedPhone = AppPreferences.getInstance(this).getString("USER_PHONE");
		savedPassword = data == null ? "" : data.getStringExtra("USER_PASSWORD");
		if (!savedPhone.equals("") && savedPhone != null) {
			phoneEdit.setText(savedPhone);
			if (!savedPassword.equals("") && savedPassword != null) {
				passwordEdit.setText(savedPassword);
			}
		}
	}

	@Override
	protected void onDestroy() {// 解除广播
		if (broadcastHelper != null) {
			broadcastHelper.onDestroy();
		}
		super.onDestroy();
	}

	/**
	 * Listens for BROADCAST_CLOSE_LOGIN_PROGRESS_ACTIVITY and hands it to LoginCloseReceiver; the
	 * registrar is kept in a field so onDestroy can release it.
	 */
	private void registerExitReceiver() {
		String[] actions = new String[] { "BROADCAST_CLOSE_LOGIN_PROGRESS_ACTIVITY" };
		broadcastHelper = new BroadcastRegistrar(this, actions);
		broadcastHelper.setOnMyBroadCastListener(new LoginCloseReceiver(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key takes the same path as the on-screen back button, and the true from
		// handleBack skips the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return handleBack();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean quitOfParent() {
		return false;
	}
}
