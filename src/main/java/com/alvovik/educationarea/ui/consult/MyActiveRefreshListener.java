/*
 * Forwards the list's pull gestures to the activity without a progress dialog. Pull-to-refresh
 * reloads from offset 0 as result 1, and load-more appends after the held rows as result 2.
 */
package com.alvovik.educationarea.ui.consult;

import com.alvovik.educationarea.widget.refreshview.RefreshListener;

class MyActiveRefreshListener implements RefreshListener{

	final MyActiveActivity activity;

	MyActiveRefreshListener(MyActiveActivity activity){
		this.activity =activity;
	}
	@Override
	public void onRefresh() {
		activity.loadActiveList(true, false, 1);
	}

	@Override
	public void onLoadMore() {
		activity.loadActiveList(false, false, 2);
	}
}
