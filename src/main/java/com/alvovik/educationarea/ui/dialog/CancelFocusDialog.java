/*
 * Confirmation alert whose positive button is wired to CancelFocusConfirmListener and negative
 * button to CancelFocusNoOpListener; both receive this fragment, so they can reach the callback
 * stored in listener.
 */
package com.alvovik.educationarea.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.alvovik.educationarea.R;

/**
 * 取消收藏对话框
 */
public class CancelFocusDialog extends DialogFragment {
	public CancelFocusDialog(){}
	/**
	 * Set through setOnCancelFocusListener before showing; package access lets the button
	 * listeners read it.
	 */
	CancelFocusConfirmCallback listener;
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getString(R.string.cancel_focus_title));
		builder.setMessage(getString(R.string.cancel_focus_message));
		builder.setPositiveButton(R.string.dialog_sure, new CancelFocusConfirmListener(this));
		builder.setNegativeButton(R.string.dialog_cancel, new CancelFocusNoOpListener(this));
		return builder.create();
	}
	
	public void setOnCancelFocusListener(CancelFocusConfirmCallback listener){
		this.listener = listener;
	}
}
