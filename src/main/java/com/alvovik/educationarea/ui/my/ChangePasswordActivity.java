/*
 * Password change screen: submit reads the three fields, checks them in isInputValid, and then
 * posts their MD5 hashes as JSON through PostTextRequest with code 1. Message 1 blanks the saved
 * password, clears the stored user info, opens LoginActivity with INTENT_EXIT_LOGIN set to 1, and
 * closes this screen.
 */
package com.alvovik.educationarea.ui.my;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.api.PostTextRequest;
import com.alvovik.educationarea.logic.UserInfoStore;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.startpage.LoginActivity;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.StringUtils;
import com.alvovik.educationarea.util.ToastUtil;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更改密码
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;
	private TextView submitButton;
	private EditText newPasswordEdit,confirmPasswordEdit,oldPasswordEdit;
	/**
	 * Filled by isInputValid from the trimmed edit texts and read afterwards by onClick, so
	 * validation must run before the request is built.
	 */
	private String oldPassword,newPassword,confirmPassword;
	@Override
	public int getContentView() {
		return R.layout.activity_changepsw;
	}
	@Override
	public void initView() {
		backButton=(ImageView) findViewById(R.id.tv_back);
		oldPasswordEdit=(EditText) findViewById(R.id.old_password_editText);
		newPasswordEdit=(EditText) findViewById(R.id.new_password_editText);
		confirmPasswordEdit=(EditText) findViewById(R.id.confirm_password_editText);
		submitButton=(TextView) findViewById(R.id.submit_button);
	}
	@Override
	public void initData() {

	}
	@Override
	public void initEvent() {
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			ToastUtil.showToast(this, getResources().getString(R.string.toast_change_psw_success));
			// Clearing both stores means the old credentials are gone before the login screen
			// appears.
			AppPreferences.getInstance(this).save("USER_PASSWORD", "");
			UserInfoStore.clearUserInfo(this);
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("INTENT_EXIT_LOGIN", 1);
			startActivity(intent);
			closeProgressDialog();//关闭进度条
			finish();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.submit_button:
			if(isInputValid()){
				JSONObject object = new JSONObject();
				try {
					// Each password is hashed with StringUtils.MD5 before it goes into the body;
					// if put throws, the trace is printed and the partly filled object is still
					// sent.
					object.put("oldpassword", StringUtils.MD5(oldPassword));
					object.put("newpassword", StringUtils.MD5(newPassword));
					object.put("confirm", StringUtils.MD5(confirmPassword));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The local is never read; the trailing 1 matches case 1 in handleMessage.
				PostTextRequest resPasswordRequest=new PostTextRequest(this,handler,object.toString(),true,1);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * The checks run in a fixed order and stop at the first failure, showing a single toast, so
	 * the result is true only when all of them pass. For example, "abc12" fails the length check,
	 * "abc_123" fails the pattern, and "abc123" with confirm "abc124" clears the confirm field.
	 */
	private boolean isInputValid() {
		boolean result=false;
		oldPassword=oldPasswordEdit.getText().toString().trim();
		newPassword=newPasswordEdit.getText().toString().trim();
		confirmPassword=confirmPasswordEdit.getText().toString().trim();
		if (TextUtils.isEmpty(oldPassword)) {
			ToastUtil.showToast(this, getResources().getString(R.string.login_toast_password_empty));
		} else if (TextUtils.isEmpty(newPassword)) {
			ToastUtil.showToast(this, getResources().getString(R.string.login_toast_password_empty));
		} else if(!(newPassword.length()>=6 && newPassword.length()<=20)) {
			ToastUtil.showToast(this, getResources().getString(R.string.login_toast_password_format));
		} else if(!Pattern.compile("^[a-zA-Z0-9]{6,20}$").matcher(newPassword).find()){
			ToastUtil.showToast(this, getResources().getString(R.string.login_toast_password_format));
		} else if (TextUtils.isEmpty(confirmPassword)) {
			ToastUtil.showToast(this, getResources().getString(R.string.toast_confirm_psw));
		} else if(confirmPassword.length()<6) {
			ToastUtil.showToast(this, getResources().getString(R.string.login_toast_password_format));
		} else if(!newPassword.equals(confirmPassword)){
			confirmPasswordEdit.setText("");
			ToastUtil.showToast(this, getResources().getString(R.string.toast_two_password_different));
		}else if(!Pattern.compile("^[a-zA-Z0-9]{6,20}$").matcher(confirmPassword).find()){
			ToastUtil.showToast(this, getResources().getString(R.string.login_toast_password_format));
		} else {
			result = true;
		}
		return result;
	}

}
