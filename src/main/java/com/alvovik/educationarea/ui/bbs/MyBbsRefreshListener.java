/*
 * Loads BbsMyBbsActivity's list in pages through MyBbsListTask, posting to the activity's handler.
 * Refresh asks for offset 0 with code 1, and load-more asks for the next page after the rows
 * already held with code 2.
 */
package com.alvovik.educationarea.ui.bbs;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.task.MyBbsListTask;
import com.alvovik.educationarea.widget.refreshview.XListViewListener;

class MyBbsRefreshListener implements XListViewListener {
	
	private final BbsMyBbsActivity activity;
	
	MyBbsRefreshListener(BbsMyBbsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		String url = ApiUrls.MY_BBS_LIST
				+ activity.getResources().getInteger(
						R.integer.pageSize_noticeActivity) + "/0";
		new MyBbsListTask(activity, activity.handler, url, 1);
	}

	@Override
	public void onLoadMore() {
		// The offset is the current row count: with a page size of 10 and 30 rows loaded, the URL
		// ends in "10/30".
		String url = ApiUrls.MY_BBS_LIST
				+ activity.getResources().getInteger(
						R.integer.pageSize_noticeActivity) + "/"
				+ activity.adapter.getDataList().size();
		new MyBbsListTask(activity, activity.handler, url, 2);
	}
	
}
