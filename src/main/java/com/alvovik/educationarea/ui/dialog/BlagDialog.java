/*
 * Shows an alert with a title, a message and two buttons; tapping the positive one calls, through
 * BlagConfirmClickListener, the ConfirmClickListener given to setOnBlagPriceListener.
 */
package com.alvovik.educationarea.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.alvovik.educationarea.R;

public class BlagDialog extends DialogFragment {
	
	public BlagDialog(){}
	
	/**
	 * Held only by this instance; a fragment that the system recreates starts with it null.
	 */
	ConfirmClickListener priceListener;
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getString(R.string.blag_title));
		builder.setMessage(getString(R.string.blag_phone));
		builder.setPositiveButton(R.string.blag_call, new BlagConfirmClickListener(this));
		builder.setNegativeButton(R.string.blag_cancel, new BlagDialogNoOpListener(this));
		return builder.create();
	}
	public void setOnBlagPriceListener(ConfirmClickListener listener){
		priceListener = listener;
	}
}
