/*
 * Title-only alert asking the user to confirm logout; the positive button hands this fragment to
 * ExitLoginConfirmListener and the negative one to ExitLoginNoOpListener, and
 * setOnExitLoginListener supplies the callback they read.
 */
package com.alvovik.educationarea.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.alvovik.educationarea.R;

/**
 * 退出登录对话框 
 */
public class ExitLoginDialog extends DialogFragment {
	public ExitLoginDialog(){}
	/**
	 * Package field; the confirm listener in the same package tells the caller through it.
	 */
	ExitLoginCallback listener;
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getString(R.string.exit_login_title));
		builder.setPositiveButton(R.string.dialog_sure, new ExitLoginConfirmListener(this));
		builder.setNegativeButton(R.string.dialog_cancel, new ExitLoginNoOpListener(this));
		return builder.create();
	}
	
	/**
	 * Replaces any earlier callback; call it before the dialog is shown so a tap never finds it
	 * unset.
	 */
	public void setOnExitLoginListener(ExitLoginCallback listener){
		this.listener = listener;
	}
	
}
