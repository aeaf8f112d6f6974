package com.alvovik.educationarea.ui.message;

import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.task.RecentMsgTask;
import com.alvovik.educationarea.widget.refreshview.OnXListViewListener;

/**
 * Pull-down reloads the conversations and the latest notice; they come back as what 1.
 */
class MessageRefreshListener implements OnXListViewListener {

	@Override
	public void onRefresh() {
		new RecentMsgTask(fragment.getActivity(), fragment.handler, ApiUrls.RECENT_MSG_URL, 1);
	}

	/**
	 * Load-more is switched off on this list.
	 */
	@Override
	public void onLoadMore() {
	}

	final MessageHomeFragment fragment;

	MessageRefreshListener(MessageHomeFragment fragment) {
		this.fragment = fragment;
	}
}
