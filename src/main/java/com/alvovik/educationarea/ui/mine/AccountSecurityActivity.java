/*
 * Account-security menu that sends taps to the phone-verification page or the change-password page
 * and closes on back. Each target opens as a new activity on top, so returning from it lands back
 * on this menu.
 */
package com.alvovik.educationarea.ui.mine;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.ui.BaseActivity;

/**
 * 功能：账户安全管理页面
 */
 public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;//返回按钮
	private RelativeLayout phoneVerifyLayout;//手机验证
	private RelativeLayout modifyPasswordLayout;//修改密码布局

	@Override
	public int getContentView() {
		return R.layout.activity_accountcecurity;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.back);
		phoneVerifyLayout = (RelativeLayout) findViewById(R.id.accountsecurity_phone_vetify);
		modifyPasswordLayout = (RelativeLayout) findViewById(R.id.accountsecurity_modi_password);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		phoneVerifyLayout.setOnClickListener(this);
		modifyPasswordLayout.setOnClickListener(this);
	}


	@Override
	protected void handleMessage(Message msg) {

	}

	/**
	 * 功能：控件点击事件
	 * @param view
	 */
	@Override
	public void onClick(View view) {
		// One empty intent is made per click and gets a target class only in the two navigation
		// cases; for back it goes unused.
		Intent intent = new Intent();
		switch (view.getId()) {
			case R.id.back://返回按钮点击
				finish();
				break;
			case R.id.accountsecurity_phone_vetify://跳转到手机验证页面
				intent.setClass(this, PhoneValidateActivity.class);
				startActivity(intent);
				break;
			case R.id.accountsecurity_modi_password://跳转到修改密码页面
				intent.setClass(this, ChangePasswordActivity.class);
				startActivity(intent);
				break;
		}
	}
}
