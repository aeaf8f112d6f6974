package com.alvovik.educationarea.ui.announcement;

import com.alvovik.educationarea.widget.refreshview.OnXListViewListener;

/**
 * Pull-down reloads from offset 0, and pull-up appends the page after the notices already loaded.
 */
class NoticeListRefreshListener implements OnXListViewListener {

	@Override
	public void onRefresh() {
		activity.loadNotices(true);
	}

	@Override
	public void onLoadMore() {
		activity.loadNotices(false);
	}

	final NoticeActivity activity;

	NoticeListRefreshListener(NoticeActivity activity) {
		this.activity = activity;
	}
}
