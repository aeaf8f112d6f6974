/*
 * Pages the comment list for the current consult object with CommentListTask. Refresh asks for
 * offset 0 with code 1. Load-more asks for the page after the items already in the adapter, with
 * code 2.
 */
package com.alvovik.educationarea.ui.information;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.task.CommentListTask;
import com.alvovik.educationarea.widget.refreshview.OnXListViewListener;

class EduConCommRefreshListener implements OnXListViewListener {
	final EduConCommActivity activity;

	EduConCommRefreshListener(EduConCommActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		new CommentListTask(activity, activity.handler, ApiUrls.COMMENT_LIST+activity.eduConObj.get_id()+"/"+activity.getResources().getInteger(R.integer.pageSize_noticeActivity)+"/0", 1);
	}

	@Override
	public void onLoadMore() {
		// For example, a page size of 10 with 10 comments loaded gives an offset of 10.
		new CommentListTask(activity, activity.handler, ApiUrls.COMMENT_LIST+activity.eduConObj.get_id()+"/"+activity.getResources().getInteger(R.integer.pageSize_noticeActivity)+"/"+activity.adapter.getDataList().size(), 2);
	}
}
