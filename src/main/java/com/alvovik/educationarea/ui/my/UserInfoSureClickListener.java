/*
 * Adapts the dialog's SaveUseInfoListener interface to the user info activity it is built with.
 */
package com.alvovik.educationarea.ui.my;

import com.alvovik.educationarea.ui.dialog.SaveUseInfoListener;

/**
 * Confirming the save dialog delegates to saveUserInfo().
 */
class UserInfoSureClickListener implements SaveUseInfoListener {
	final UserInfoActivity activity;
	UserInfoSureClickListener(UserInfoActivity activity){
		this.activity=activity;
	}
	@Override
	public void OnSureClick() {
		activity.saveUserInfo();
	}
}
