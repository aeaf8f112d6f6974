/*
 * Runnable that, when run, asks the given XListView's listener to refresh, doing nothing if no
 * listener is set.
 */
package com.alvovik.educationarea.widget.refreshview;

class DelayedRefreshRunnable implements Runnable {

	final XListView listView;

	DelayedRefreshRunnable(XListView listView) {
		this.listView = listView;
	}

	public void run() {

		if (listView.listViewListener != null) {
			listView.listViewListener.onRefresh();
		}
	}
}
