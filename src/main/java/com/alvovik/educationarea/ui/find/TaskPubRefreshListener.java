/*
 * Connects the list's pull gestures to TaskPubActivity.loadTasks. A refresh reloads from the first
 * page, and load-more asks for the page after the rows already shown.
 */
package com.alvovik.educationarea.ui.find;

import com.alvovik.educationarea.widget.refreshview.OnXListViewListener;

class TaskPubRefreshListener implements OnXListViewListener {

	@Override
	public void onRefresh() {
		activity.loadTasks(true);
	}

	@Override
	public void onLoadMore() {
		activity.loadTasks(false);
	}

	final TaskPubActivity activity;

	TaskPubRefreshListener(TaskPubActivity activity) {
		this.activity = activity;
	}
}
