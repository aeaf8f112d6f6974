/*
 * Settings screen that shows whether a phone is bound and links to phone validation, password
 * change and logout. initData reads the stored phone and login type from AppPreferences: a
 * SHARE_IS_OTHER_LOGIN value of 1 hides the password row. The phone label shows one of two fixed
 * strings depending on whether a phone is stored, not the number itself. onClick starts the target
 * activity or shows the logout dialog.
 */
package com.alvovik.educationarea.ui.my;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.dialog.ExitLoginDialog;
import com.alvovik.educationarea.util.AppPreferences;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

	private ImageView btn_back;
	private TextView login_out;
	private TextView userphone;
	private RelativeLayout phone_image;
	private RelativeLayout userpassword_layout;

	private ExitLoginDialog logoutDialog;

	@Override
	public int getContentView() {
		return R.layout.activity_settings;
	}

	@Override
	public void initView() {
		btn_back = (ImageView) findViewById(R.id.btn_back);
		phone_image = (RelativeLayout) findViewById(R.id.tg_phone);
		userphone = (TextView) findViewById(R.id.userphone);
		userpassword_layout = (RelativeLayout) findViewById(R.id.userpassword_layout);
		login_out = (TextView) findViewById(R.id.login_out);
	}

	@Override
	public void initData() {
		String phone = AppPreferences.getInstance(this).getString("USER_PHONE");
		int qqOrWeChat = AppPreferences.getInstance(this).getInt("SHARE_IS_OTHER_LOGIN");
		// Accounts with login type 1 get no change-password row; every other value shows it.
		if (qqOrWeChat == 1) {
			userpassword_layout.setVisibility(View.GONE);
		} else {
			userpassword_layout.setVisibility(View.VISIBLE);
		}
		// A null phone and an empty phone both select the no-phone text.
		userphone.setText(TextUtils.isEmpty(phone) ? R.string.lk_phone_none : R.string.lk_phone_field);
	}

	@Override
	public void initEvent() {
		btn_back.setOnClickListener(this);
		phone_image.setOnClickListener(this);
		userpassword_layout.setOnClickListener(this);
		login_out.setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {

	}

	@Override
	public void onClick(View view) {
		// One intent is built up front and given a target only in the branches that start an
		// activity.
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.tg_phone:
			intent.setClass(SettingsActivity.this, PhoneValidateActivity.class);
			startActivity(intent);
			break;
		case R.id.userpassword_layout:
			intent.setClass(SettingsActivity.this, ChangePasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.login_out:
			showLogoutDialog();
			break;
		}
	}

	private void showLogoutDialog() {
		// The dialog is created on first use and reused on later clicks.
		if (logoutDialog == null) {
			logoutDialog = new ExitLoginDialog();
		}
		logoutDialog.show(getSupportFragmentManager(), "loginDialog");
	}

}
