/*
 * Shows the dialog_voucher_push layout in a title-less transparent dialog that the back key and
 * outside touches cannot cancel; the voucher button calls the VoucherListener, and the cancer
 * button dismisses.
 */
package com.alvovik.educationarea.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;

import com.alvovik.educationarea.R;

/**
 * 领取优惠券对话框
 */
public class VoucherPushDialog extends DialogFragment implements View.OnClickListener{
	public VoucherPushDialog(){}
	VoucherListener listener;
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_voucher_push, null);
		v.findViewById(R.id.cancer).setOnClickListener(this);
		v.findViewById(R.id.voucher).setOnClickListener(this);
		
		Dialog dialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(v);
		// Set on the fragment, since DialogFragment applies its own cancelable flag to the dialog
		// it shows.
		setCancelable(false);
		return dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.voucher:
			// The dialog stays open here, so closing it is left to the listener or to the cancer
			// button.
			listener.onGetVoucher();
			break;

		case R.id.cancer:
			dismiss();
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public void setOnGetVoucherDialogListener(VoucherListener listener){
		// Only the first listener sticks; later calls are ignored while one is set.
		if (this.listener == null) {
			this.listener = listener;
		}
	}
}
