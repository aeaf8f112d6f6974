/*
 * Handles a pick in the profile gender dialog. The chosen label goes to sexView and its index to
 * genderIndex, so the next dialog opens on that row and isUserInfoChanged sees the new gender;
 * then the dialog closes.
 */
package com.alvovik.educationarea.ui.mine;

import android.content.DialogInterface;

/**
 * UserInfoActivity界面的性别选择框监听器
 *  
 */
class UserInfoGenderDialogListener implements DialogInterface.OnClickListener {

	private final UserInfoActivity activity;
	private final String[] items;

	UserInfoGenderDialogListener(UserInfoActivity activity, String[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.sexView.setText(items[which]);
		activity.genderIndex = which;
		dialog.dismiss();
	}
}
