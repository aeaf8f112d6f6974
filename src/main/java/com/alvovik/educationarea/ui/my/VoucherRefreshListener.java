/*
 * Pull-to-refresh reloads vouchers from offset zero, and load-more asks for the page after the
 * rows the adapter already holds.
 */
package com.alvovik.educationarea.ui.my;

import com.alvovik.educationarea.widget.refreshview.RefreshListener;

class VoucherRefreshListener implements RefreshListener {
	final VoucherActivity activity;
	VoucherRefreshListener(VoucherActivity activity){
		this.activity=activity;
	}
	@Override
	public void onRefresh() {
		activity.loadVouchers(true);
	}

	@Override
	public void onLoadMore() {
		activity.loadVouchers(false);
	}
}
