/*
 * On the positive button, starts DownloadService with the dialog's VersionResp under the same key
 * the dialog read it from.
 */
package com.alvovik.educationarea.ui.dialog;

import android.content.DialogInterface;
import android.content.Intent;

import com.alvovik.educationarea.service.DownloadService;

/**
 * 版本确认回调
 */
class VersionUpdateConfirmListener implements android.content.DialogInterface.OnClickListener {
	final VersionUpdateDialog dialog;
	VersionUpdateConfirmListener(VersionUpdateDialog d){
		dialog = d;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// this.dialog is the VersionUpdateDialog fragment; the dialog parameter, which is the
		// clicked DialogInterface, shadows the field name.
		Intent intent = new Intent(this.dialog.getActivity(), DownloadService.class);
		intent.putExtra("INTENT_VERSION_OBJ_KEY", this.dialog.version);
		this.dialog.getActivity().startService(intent);
	}
}
