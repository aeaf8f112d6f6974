/*
 * Builds its dialog as a FootPrintSizedDialog with the childInfoDialog style, passing itself so
 * that dialog can reach cancelListener, which setOnCancer sets.
 */
package com.alvovik.educationarea.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.alvovik.educationarea.R;

public class FootPrintDialog extends DialogFragment{
	GiveUpCancelCallback cancelListener;
	
	public FootPrintDialog() {}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		return new FootPrintSizedDialog(this,getActivity(), R.style.childInfoDialog);
	}
	
	public void setOnCancer(GiveUpCancelCallback listener){
		this.cancelListener = listener;
	}
	
}
