package com.alvovik.educationarea.ui.message;

import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.task.GetHistoryMsgTask;
import com.alvovik.educationarea.widget.refreshview.OnXListViewListener;

/**
 * Pull-down asks for the unread history of this chat: path 1 for a user, 2 for a group. The
 * answer comes back as what 1, which the screen adds above the messages shown.
 */
class ChatRefreshListener implements OnXListViewListener {

	@Override
	public void onRefresh() {
		int target = activity.toChatObj.getType() == 1 ? 2 : 1;
		new GetHistoryMsgTask(activity, activity.handler,
				ApiUrls.HISTORY_MSG_URL + target + "/" + activity.toChatObj.getId(), 1);
	}

	/**
	 * Load-more is switched off on this list.
	 */
	@Override
	public void onLoadMore() {
	}

	final ChatActivity activity;

	ChatRefreshListener(ChatActivity activity) {
		this.activity = activity;
	}
}
