/*
 * Binds a phone number in two steps. The send-code button checks the number and requests a code,
 * which is answered as what 1. The verify button sends the number and code together, answered as
 * what 2. On what 1 the send button is disabled and a daemon Timer runs PhoneCountdownTimerTask
 * once a second, starting from 60, and onDestroy cancels that timer. On what 2 the number is saved
 * in SharedPrefs under "phone" and the screen closes.
 */
package com.alvovik.educationarea.ui.mine;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.task.PhoneCodeTask;
import com.alvovik.educationarea.business.task.UrlRequestTask;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.SharedPrefs;
import com.alvovik.educationarea.util.StringUtils;
import com.alvovik.educationarea.util.ToastUtils;

import java.util.Timer;

/**
 * 功能：手机验证页面（账户安全进入）。先发验证码，再把手机号和验证码一起提交绑定。
 */
public class PhoneValidateActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;//返回按钮
	private EditText phoneEdit;//手机号
	private EditText codeEdit;//验证码
	Button sendCodeButton;//发送验证码
	private Button verifyButton;//验证

	/** 倒计时秒数，发送验证码成功后重置为60 */
	static int countdownSeconds = 60;
	/**
	 * Kept in a field so onDestroy can cancel it; it is a daemon timer, so it does not keep the
	 * process alive.
	 */
	Timer countdownTimer;
	final Runnable countdownRunnable = new PhoneCountdownRunnable(this);

	@Override
	public int getContentView() {
		return R.layout.activity_mine_phone_validate;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.back);
		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		codeEdit = (EditText) findViewById(R.id.code_edit);
		sendCodeButton = (Button) findViewById(R.id.code_setbtn);
		verifyButton = (Button) findViewById(R.id.verify_btn);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		verifyButton.setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {
		// Every answer closes the progress dialog first, whichever request it belongs to.
		closeProgressDialog();
		switch (msg.what) {
			case 1://验证码已发送，开始倒计时
				sendCodeButton.setEnabled(false);
				// Resetting to 60 before scheduling makes a second send start a full count. A
				// delay of 0 runs the first tick at once.
				countdownSeconds = 60;
				countdownTimer = new Timer(true);
				countdownTimer.schedule(new PhoneCountdownTimerTask(this), 0L, 1000L);
				ToastUtils.showToast(this, "验证码已发送");
				break;
			case 2://绑定成功
				// The saved number is read from the field at the moment the answer arrives.
				SharedPrefs.getInstance(this).save("phone", phoneEdit.getText().toString().trim());
				ToastUtils.showToast(this, "手机绑定成功");
				finish();
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// countdownTimer stays null until a code has been sent, hence the check. Cancelling stops
		// the ticks once the screen is gone.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
	}

	/**
	 * 功能：控件点击事件
	 * @param view
	 */
	@Override
	public void onClick(View view) {
		// Read once here, because both buttons use it.
		String phone = phoneEdit.getText().toString().trim();
		switch (view.getId()) {
			case R.id.back://返回按钮点击
				finish();
				break;
			case R.id.code_setbtn://获取验证码
				if (checkPhone(phone)) {
					// The code URL is getCodeUrl followed directly by the number.
					new PhoneCodeTask(this, handler, ApiUrls.getCodeUrl + phone, true, 1);
				}
				break;
			case R.id.verify_btn://验证手机
				String code = codeEdit.getText().toString().trim();
				if (checkPhone(phone)) {
					// An empty code stops before the request. Otherwise the URL is bindPhoneUrl,
					// then the number, "/" and the code.
					if ("".equals(code)) {
						ToastUtils.showToast(this, "请输入验证码");
					} else {
						showProgressDialog();
						new UrlRequestTask(this, handler, ApiUrls.bindPhoneUrl + phone + "/" + code, 2);
					}
				}
				break;
		}
	}

	/** 手机号为空或格式不对时提示，返回是否可用 */
	private boolean checkPhone(String phone) {
		// Empty is checked first so the two cases show different toasts.
		if ("".equals(phone)) {
			ToastUtils.showToast(this, "请输入手机号");
			return false;
		}
		if (!StringUtils.isMobileNumber(phone)) {
			ToastUtils.showToast(this, "手机号格式不正确");
			return false;
		}
		return true;
	}
}
