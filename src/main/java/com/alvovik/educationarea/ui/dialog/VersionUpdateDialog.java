/*
 * Shows an update alert built from a VersionResp argument: the description lines form the message,
 * the positive button starts the download through VersionUpdateConfirmListener, and a cancel
 * button appears only for status 1.
 */
package com.alvovik.educationarea.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.response.VersionResp;

/**
 * 软件更新
 */
public class VersionUpdateDialog extends DialogFragment {
	public VersionUpdateDialog(){}
	/**
	 * Kept on the fragment so the confirm listener can hand it to DownloadService.
	 */
	VersionResp version;
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		this.version = (VersionResp) getArguments().getSerializable(
				"INTENT_VERSION_OBJ_KEY");
		// Lines are joined with no separator, so lines a and b give ab; the description array must
		// not be null.
		StringBuilder sbDesc = new StringBuilder();
		for (int i = 0; i < version.getDescription().length; i++) {
			sbDesc.append(version.getDescription()[i]);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getString(R.string.version_update_title));
		builder.setMessage(sbDesc.toString());
		builder.setPositiveButton(R.string.version_update_now,
				new VersionUpdateConfirmListener(this));
		// 状态为1时才显示取消按钮
		if (version.getStatus() == 1) {
			builder.setNegativeButton(R.string.dialog_cancel,
					new VersionUpdateCancelListener(this));
		}
		return builder.create();
	}

}
