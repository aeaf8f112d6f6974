/*
 * Loads BbsMyMsgActivity's message list in pages through MyBbsMsgListTask, posting to the
 * activity's handler. Refresh fetches offset 0 with code 1, and load-more fetches the page after
 * the rows already held with code 2.
 */
package com.alvovik.educationarea.ui.bbs;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.task.MyBbsMsgListTask;
import com.alvovik.educationarea.widget.refreshview.XListViewListener;

class MyMsgRefreshListener implements XListViewListener {
	
	private final BbsMyMsgActivity activity;
	
	MyMsgRefreshListener(BbsMyMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		String url = ApiUrls.MY_BBS_MSG_LIST
				+ activity.getResources().getInteger(
						R.integer.pageSize_noticeActivity) + "/0";
		new MyBbsMsgListTask(activity, activity.handler, url, 1);
	}

	@Override
	public void onLoadMore() {
		// Example: with a page size of 10 and 10 messages loaded, the URL ends in "10/10".
		String url = ApiUrls.MY_BBS_MSG_LIST
				+ activity.getResources().getInteger(
						R.integer.pageSize_noticeActivity)
				+ "/" + activity.adapter.getDataList().size();
		
		new MyBbsMsgListTask(activity, activity.handler, url, 2);
	}
	
}
