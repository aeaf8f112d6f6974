/*
 * Routes pull-to-refresh to requestOrders(true, false) and load-more to requestOrders(false,
 * false) on the order activity.
 */
package com.alvovik.educationarea.ui.my;

import com.alvovik.educationarea.widget.refreshview.RefreshListener;

class MyOrderRefreshListener implements RefreshListener {
	final MyOrderActivity activity;
	MyOrderRefreshListener(MyOrderActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onRefresh() {
		activity.requestOrders(true, false);
	}

	@Override
	public void onLoadMore() {
		activity.requestOrders(false, false);
	}
}
