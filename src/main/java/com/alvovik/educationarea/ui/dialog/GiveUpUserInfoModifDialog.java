/*
 * Title-only alert for abandoning profile edits; the positive button goes to GiveUpConfirmListener
 * and the negative one to GiveUpNoOpListener, both holding this fragment and thus the SureCallback
 * in listener.
 */
package com.alvovik.educationarea.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.alvovik.educationarea.R;

/**
 * 放弃修改个人信息
 */
public class GiveUpUserInfoModifDialog extends DialogFragment {
	public GiveUpUserInfoModifDialog(){};
	
	SureCallback listener;
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getString(R.string.give_up_modify_title));
		builder.setPositiveButton(R.string.give_up_modify_sure, 
				new GiveUpConfirmListener(this));
		builder.setNegativeButton(R.string.dialog_cancel, new GiveUpNoOpListener(this));
		return builder.create();
	}
	
	/**
	 * Call this before the user taps a button; the listener is lost if the system recreates the
	 * fragment.
	 */
	public void setOnSureListener(SureCallback listener){
		this.listener = listener;
	}

}
