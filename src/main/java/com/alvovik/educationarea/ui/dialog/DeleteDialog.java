/*
 * Title-only confirmation alert; the positive button goes to DeleteConfirmListener and the
 * negative one to DeleteNoOpListener, each holding this fragment and so reaching listener.
 */
package com.alvovik.educationarea.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.alvovik.educationarea.R;

/**
 * 删除对话框
 */
public class DeleteDialog extends DialogFragment {
	public DeleteDialog(){}
	/**
	 * Set through setOnMyDialogClickListener; in the consult package the list activity registers
	 * itself here.
	 */
	DeleteConfirmCallback listener;
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.delete_confirm_title);
		builder.setPositiveButton(R.string.dialog_sure, new DeleteConfirmListener(this));
		builder.setNegativeButton(R.string.dialog_cancel, new DeleteNoOpListener(this));
		return builder.create();
	}
	
	public void setOnMyDialogClickListener(DeleteConfirmCallback listener){
		this.listener = listener;
	}
	
}
