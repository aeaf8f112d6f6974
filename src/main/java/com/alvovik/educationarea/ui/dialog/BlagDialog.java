package com.alvovik.educationarea.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

public class BlagDialog extends DialogFragment {
	
	/**
	 * DialogFragment needs a public no-argument constructor because the framework recreates
	 * fragments by reflection.
	 */
	public BlagDialog(){}
	
	ConfirmClickListener priceListener;
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getString(2131099766));
		builder.setMessage(getString(2131099764));
		// Confirming calls priceListener, so setOnBlagPriceListener must be called before the user
		// can press this button.
		builder.setPositiveButton(2131099767, new BlagConfirmClickListener(this));
		builder.setNegativeButton(2131099768, new BlagDialogNoOpListener(this));
		return builder.create();
	}
	public void setOnBlagPriceListener(ConfirmClickListener listener){
		priceListener = listener;
	}
}
