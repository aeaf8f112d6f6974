/*
 * Handles a pick in the identity screen's single-choice dialog. It shows the chosen item text in
 * subjectText, stores its index in subjectIndex and closes the dialog.
 */
package com.alvovik.educationarea.ui.mine;

import android.content.DialogInterface;

/**
 * IdentityActivity界面的单选对话框点击事件监听器
 *  
 */
class IdentityGenderDialogListener implements DialogInterface.OnClickListener {

	private final IdentityActivity activity;
	private final String[] items;

	IdentityGenderDialogListener(IdentityActivity activity, String[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The value of which indexes items, so items must be the same array the dialog was built
		// with.
		activity.subjectText.setText(items[which]);
		activity.subjectIndex = which;
		dialog.dismiss();
	}
}
