/*
 * Handles the negative button of SaveUseInfoDialog by finishing the activity that hosts the
 * fragment; no callback is notified.
 */
package com.alvovik.educationarea.ui.dialog;

import android.content.DialogInterface;

/**
 * 保存用户信息事件
 * 
 */
class SaveUseInfoCancelListener implements android.content.DialogInterface.OnClickListener {
	final SaveUseInfoDialog dialog;
	SaveUseInfoCancelListener(SaveUseInfoDialog d){
		dialog = d;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		//关闭当前页面
		this.dialog.getActivity().finish();
	}
}
