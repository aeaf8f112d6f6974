/*
 * Forwards the list's pull gestures to the fragment without a progress dialog. Pull-to-refresh
 * reloads from the start with result code 1, and load-more appends the next page with code 2.
 */
package com.alvovik.educationarea.ui.consult;

import com.alvovik.educationarea.widget.refreshview.RefreshListener;

class ActiveListRefreshListener implements RefreshListener{

	final ActiveListFragment fragment;
	
	ActiveListRefreshListener(ActiveListFragment fragment){
		this.fragment =fragment;
	}
	
	@Override
	public void onRefresh() {
		fragment.loadActives(true, false, 1);
	}

	@Override
	public void onLoadMore() {
		fragment.loadActives(false, false, 2);
	}

}
