/*
 * Handles the outcome of a second third-party login for LoginActivity, in the same way as
 * QqLoginListener. On success it parses the profile JSON, maps the gender letter and sends an
 * OtherLoginRequest to the activity's handler with code 1. On error or cancel it shows a toast and
 * closes the progress dialog.
 */
package com.alvovik.educationarea.ui.startpage;

import com.alvovik.educationarea.R;
import com.google.gson.Gson;
import com.alvovik.educationarea.business.api.OtherLoginRequest;
import com.alvovik.educationarea.business.request.OtherLoginReq;
import com.alvovik.educationarea.business.response.SinaResultResp;
import com.alvovik.educationarea.otherlogin.LoginCallback;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.ToastUtils;

class SinaLoginListener extends LoginCallback {

	final LoginActivity activity;

	SinaLoginListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String code, String result) {
		super.onComplete(code, result);
		activity.showProgressDialog();
		Logger.D("SinaOfLoginCall_result:" + code);
		// The JSON arrives in the parameter named code, and result is passed on as the fifth
		// request argument.
		SinaResultResp info = new Gson().fromJson(code, SinaResultResp.class);
		// Gender stays empty when the profile value is null or empty. "m" maps to the male
		// character, and any other non-empty value maps to the female one.
		String gender = "";
		if (null != info.getGender() && !info.getGender().equals("")) {
			if (info.getGender().equals("m"))
				gender = "男";
			else
				gender = "女";
		}
		// Name and large avatar come from the profile, and the second and third fields are empty.
		// The constant 3 stands where QqLoginListener passes 2. The three identity ints are read
		// from preferences.
		new OtherLoginRequest(activity, activity.handler, new OtherLoginReq(
				info.getName(), "", "", gender, result, info.getAvatar_large(),
				3, AppPreferences.getInstance(activity).getInt(
						"USER_IDENTITY_GENDER"), AppPreferences.getInstance(
						activity).getInt("USER_IDENTITY_AGE"), AppPreferences
						.getInstance(activity).getInt("USER_IDENTITY_FAMILY"),
				activity.getUmengChannel()), false,
				1);
	}

	@Override
	public void onError(int code, String result) {
		Logger.D("SinaOfLoginCall_code:" + code);
		// Here the toast is shown before the base handling runs, and the dialog is closed last.
		ToastUtils.toastLong(activity, activity.getResources()
				.getString(R.string.third_login_failure));

		super.onError(code, result);
		activity.closeProgressDialog();
	}

	@Override
	public void onCancel() {
		Logger.D("SinaOfLoginCall_onCancel");
		// Same order as the error path, with the cancel text.
		ToastUtils.toastLong(activity,
				activity.getResources().getString(R.string.third_login_cancel));

		super.onCancel();
		activity.closeProgressDialog();
	}

}
