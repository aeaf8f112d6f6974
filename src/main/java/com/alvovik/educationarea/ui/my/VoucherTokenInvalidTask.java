/*
 * Runnable the voucher screen posts 500 ms after a token failure, calling tokenInvalid.
 */
package com.alvovik.educationarea.ui.my;

class VoucherTokenInvalidTask implements Runnable {
	final VoucherActivity activity;
	VoucherTokenInvalidTask(VoucherActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		activity.tokenInvalid();
	}
}
