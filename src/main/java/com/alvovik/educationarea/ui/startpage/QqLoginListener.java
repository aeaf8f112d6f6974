/*
 * Handles the outcome of a third-party login for LoginActivity. On success it opens the progress
 * dialog, parses the profile JSON and adds the identity choices stored in preferences. It then
 * sends an OtherLoginRequest that reports to the activity's handler with code 1. On error or
 * cancel it shows a toast and closes the progress dialog.
 */
package com.alvovik.educationarea.ui.startpage;

import com.alvovik.educationarea.R;
import com.google.gson.Gson;
import com.alvovik.educationarea.business.api.OtherLoginRequest;
import com.alvovik.educationarea.business.request.OtherLoginReq;
import com.alvovik.educationarea.business.response.QQresultResp;
import com.alvovik.educationarea.otherlogin.LoginCallback;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.ToastUtils;

// qq登录监听器
class QqLoginListener extends LoginCallback {
	final LoginActivity activity;

	QqLoginListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String code, String result) {
		super.onComplete(code, result);
		Logger.D("loginOfQQ_result:" + code);
		activity.showProgressDialog();
		// QQ用户信息
		QQresultResp info = new Gson().fromJson(code, QQresultResp.class);
		// The JSON arrives in the parameter named code, and result is passed on unchanged as the
		// fifth request argument. A msg of exactly "(null)" is sent as an empty string. The
		// constant 2 stands where SinaLoginListener passes 3. The three identity ints are read
		// from preferences under the USER_IDENTITY_GENDER, USER_IDENTITY_AGE and
		// USER_IDENTITY_FAMILY keys.
		new OtherLoginRequest(activity, activity.handler, new OtherLoginReq(
				info.getNickname(), info.getMsg().equals("(null)") ? "" : info
						.getMsg(), "", info.getGender(), result,
				info.getFigureurl_qq_1(), 2, AppPreferences.getInstance(
						activity).getInt("USER_IDENTITY_GENDER"),
				AppPreferences.getInstance(activity).getInt("USER_IDENTITY_AGE"),
				AppPreferences.getInstance(activity).getInt(
						"USER_IDENTITY_FAMILY"), activity
						.getUmengChannel()), false,
				1);
	}

	@Override
	public void onError(int code, String result) {
		Logger.D("loginOfQQ_code:" + code);
		Logger.D("loginOfQQ_desc:" + result);
		// Both codes are logged before the base handling, and the dialog is closed last.
		super.onError(code, result);
		ToastUtils.toastLong(activity, activity.getResources()
				.getString(R.string.third_login_failure));
		activity.closeProgressDialog();
	}

	@Override
	public void onCancel() {
		Logger.D("loginOfQQ_onCancel");
		// The cancel path matches the error path except for the toast text.
		super.onCancel();
		ToastUtils.toastLong(activity,
				activity.getResources().getString(R.string.third_login_cancel));
		activity.closeProgressDialog();
	}

}
