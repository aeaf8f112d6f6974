/*
 * Handles a pick in the sex choice dialog: shows items[which] in the activity's sex text, stores
 * which in sex_which and dismisses the dialog; which must be a valid index into items.
 */
package com.alvovik.educationarea.ui.my;

import android.content.DialogInterface;

class UserInfoSingleChoiceListener implements android.content.DialogInterface.OnClickListener {
	final UserInfoActivity activity;
	final String[] items;
	UserInfoSingleChoiceListener(UserInfoActivity activity,String[] items){
		this.activity=activity;
		this.items=items;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.txt_sex.setText(items[which]);
		activity.sex_which = which;
		dialog.dismiss();
	}
}
