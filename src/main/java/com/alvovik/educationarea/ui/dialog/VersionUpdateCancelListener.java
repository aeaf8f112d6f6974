/*
 * Negative-button handler for VersionUpdateDialog that does nothing itself; the button click alone
 * closes the alert.
 */
package com.alvovik.educationarea.ui.dialog;

import android.content.DialogInterface;

/**
 * 版本取消回调
 */
class VersionUpdateCancelListener implements android.content.DialogInterface.OnClickListener {
	final VersionUpdateDialog dialog;
	VersionUpdateCancelListener(VersionUpdateDialog d){
		dialog = d;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
