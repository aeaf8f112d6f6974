/*
 * Lets the user change the password. A tap on the change button runs validateInput, which trims
 * the three fields into oldPassword, newPassword and confirmPassword and shows one toast for the
 * first rule broken. Only when every check passes are the three values MD5-hashed into a JSON body
 * and sent with ChangePasswordRequest. The reply arrives in handleMessage, where code 20 clears
 * the remembered password and sends the user to the login page.
 */
package com.alvovik.educationarea.ui.mine;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.task.ChangePasswordRequest;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.startpage.LoginActivity;
import com.alvovik.educationarea.pay.Md5Util;
import com.alvovik.educationarea.util.SharedPrefs;
import com.alvovik.educationarea.util.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;//返回按钮
	private EditText oldPasswordEdit;//修改密码的原密码输入框
	private EditText newPasswordEdit;//修改密码的输入框
	private EditText confirmPasswordEdit;//修改密码的确认密码输入框
	private Button changeButton;//修改按钮

	/**
	 * Filled by validateInput and read by onClick right after it, so they hold the trimmed text of
	 * the latest attempt.
	 */
	private String oldPassword;//原密码
	private String newPassword;//新密码
	private String confirmPassword;//确认密码

	@Override
	public int getContentView() {
		return R.layout.activity_change_password;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.back);
		oldPasswordEdit = (EditText)findViewById(R.id.etOldPassword);
		newPasswordEdit = (EditText)findViewById(R.id.etPasswordNum);
		confirmPasswordEdit = (EditText)findViewById(R.id.etPasswordTwoNum);
		changeButton = (Button)findViewById(R.id.btChange);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initEvent() {
		changeButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {
		// Runs for every message; codes other than 20 only close the dialog.
		closeProgressDialog();
		switch (msg.what) {
			// Matches the last argument, 20, passed to ChangePasswordRequest.
			case 20://修改成功
				ToastUtils.showToast(ChangePasswordActivity.this, getResources().getString(R.string.update_ok));
				//退出当前账号并重新登录
				SharedPrefs.getInstance(ChangePasswordActivity.this).save("passwords", "");//修改密码之后清除记住的密码
				// The saved password is cleared first; then login opens and this page finishes, so
				// back does not return to it.
				startActivity(new Intent(ChangePasswordActivity.this, LoginActivity.class));
				finish();
				break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back://返回按钮点击
				finish();
				break;
			case R.id.btChange://修改按钮点击
				//验证用户输入的密码是否符合要求
				if (validateInput()) {
					// All three values are hashed, including the confirmation, which validateInput
					// has already required to equal the new password.
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("oldpassword", Md5Util.MD5(oldPassword));//旧密码md5加密
						jsonObject.put("newpassword", Md5Util.MD5(newPassword));//新密码md5加密
						jsonObject.put("confirm", Md5Util.MD5(confirmPassword));//确认修改密码md5加密
					} catch (JSONException e) {
						// If a put fails, the request below is still sent with whatever fields
						// were added.
						e.printStackTrace();
					}
					//设置请求参数，发送请求进行修改密码
					new ChangePasswordRequest(this, handler, jsonObject.toString(), true, 20);
				}
				break;
		}
	}

	/**
	 *功能：修改密码的时候对用户的输入进行验证
	 * @return 输入合法时为true
	 */
	private boolean validateInput() {
		// Stays false unless every check passes; each failing branch only shows its toast.
		boolean isLegal = false;
		//获取输入框中的内容并去掉首尾的空格
		oldPassword = oldPasswordEdit.getText().toString().trim();
		newPassword = newPasswordEdit.getText().toString().trim();
		confirmPassword = confirmPasswordEdit.getText().toString().trim();
		//验证输入的密码是否合法并进行提示
		if (TextUtils.isEmpty(oldPassword)) {
			ToastUtils.showToast(ChangePasswordActivity.this, getResources().getString(R.string.passwordIsNull));
		} else if (TextUtils.isEmpty(newPassword)) {
			ToastUtils.showToast(ChangePasswordActivity.this, getResources().getString(R.string.passwordIsNull));
		} else if (newPassword.length() < 6 && newPassword.length() < 26) {
			ToastUtils.showToast(ChangePasswordActivity.this, getResources().getString(R.string.pwd_check));
		} else {
			//正则表达式，用于验证输入的数据
			Pattern p2 = Pattern.compile("^[a-zA-Z0-9]{6,26}$");
			// The pattern is anchored at both ends, so find must match the whole text: 6 to 26
			// ASCII letters or digits. "abc_123" fails on the underscore, and a 27-character
			// password fails on length.
			Matcher m2 = p2.matcher(newPassword);
			boolean r2 = m2.find();
			if (!r2) {//判断请求输入密码是否合法
				ToastUtils.showToast(ChangePasswordActivity.this, getResources().getString(R.string.pwd_check));
			} else if (TextUtils.isEmpty(confirmPassword)) {
				// The confirmation is checked only after the new password has passed, so at most
				// one toast appears per tap.
				ToastUtils.showToast(ChangePasswordActivity.this, getResources().getString(R.string.reinput_pwd));
			} else if (confirmPassword.length() < 6 && confirmPassword.length() < 26) {
				ToastUtils.showToast(ChangePasswordActivity.this, getResources().getString(R.string.pwd_check));
			} else if (!newPassword.equals(confirmPassword)) {//判断两次输入的是否相同
				// Only the confirmation box is cleared on a mismatch; the new password stays for
				// the next try.
				confirmPasswordEdit.setText("");
				ToastUtils.showToast(ChangePasswordActivity.this, getResources().getString(R.string.passwordNotCoinsident));
			} else {
				// Reuses p2 on the confirmation; since it equals the new password by this point,
				// the result matches the earlier check.
				Matcher m3 = p2.matcher(confirmPassword);
				boolean r3 = m3.find();
				if (!r3) {//再次进行新密码验证
					ToastUtils.showToast(ChangePasswordActivity.this, getResources().getString(R.string.pwd_check));
				} else {//一切验证合法，允许请求网络进行密码修改
					isLegal = true;
				}
			}
		}
		return isLegal;
	}
}
