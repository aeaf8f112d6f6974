/*
 * Lists the refund_due_to string array as single-choice items, with the first entry checked when
 * the dialog is shown; each tap goes to ChooseRefundDescClickListener, which holds this fragment
 * and so its listener.
 */
package com.alvovik.educationarea.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.alvovik.educationarea.R;

/**
 * 选择退款描述对话框
 */
public class ChooseRefundDescDialog extends DialogFragment {
	public ChooseRefundDescDialog(){}
	
	/**
	 * Set through setOnMyDialogClickListener before the user taps an item.
	 */
	ChooseRefundDescCallback listener;
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.choose_refund_reason_title);
		String[] descArray = getResources().getStringArray(R.array.refund_due_to);
		builder.setSingleChoiceItems(descArray, 0, new ChooseRefundDescClickListener(this));
		return builder.create();
	}
	
	public void setOnMyDialogClickListener(ChooseRefundDescCallback listener){
		this.listener = listener;
	}
	
}
