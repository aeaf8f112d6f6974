package com.alvovik.educationarea.ui.consult;

import android.widget.AbsListView;

/**
 * Keeps the list's scroll state in the activity: onScrollChanged fades the title bar only while
 * it is 1 (SCROLL_STATE_TOUCH_SCROLL).
 */
class NewsDetailScrollListener implements AbsListView.OnScrollListener {
	final NewsDetailActivity activity;

	NewsDetailScrollListener(NewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		activity.scrollState = scrollState;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
