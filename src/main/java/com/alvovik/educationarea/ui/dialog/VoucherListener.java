package com.alvovik.educationarea.ui.dialog;

public interface VoucherListener {
	/**
	 * Called when the voucher button is tapped; the dialog stays open.
	 */
	public void onGetVoucher();
}
