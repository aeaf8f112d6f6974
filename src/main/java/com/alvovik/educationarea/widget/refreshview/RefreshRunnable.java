/*
 * Runnable that calls onRefresh on the XListView's listener when run, skipping the call if the
 * listener is null.
 */
package com.alvovik.educationarea.widget.refreshview;

class RefreshRunnable implements Runnable {

	final XListView listView;

	RefreshRunnable(XListView listView) {
		this.listView = listView;
	}

	public void run() {
		if (listView.listViewListener != null) {
			listView.listViewListener.onRefresh();
		}
	}
}
