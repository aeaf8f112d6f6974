/*
 * Builds its dialog as a ChildInfoSizedDialog with the childInfoDialog style, passing itself so
 * that dialog can reach cancelListener, which setOnCancer sets.
 */
package com.alvovik.educationarea.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.alvovik.educationarea.R;

public class ChildInfoDialog extends DialogFragment{
	DialogCancelCallback cancelListener;
	
	public ChildInfoDialog() {}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		return new ChildInfoSizedDialog(this,getActivity(), R.style.childInfoDialog);
	}
	
	public void setOnCancer(DialogCancelCallback listener){
		this.cancelListener = listener;
	}
	
}
