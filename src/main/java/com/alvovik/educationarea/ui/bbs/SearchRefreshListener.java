/*
 * Pull-to-refresh reruns BbsSearchActivity.search for a fresh first page. Load-more requests the
 * next page for the same keyword with code 2, starting after the rows already listed.
 */
package com.alvovik.educationarea.ui.bbs;

import android.net.Uri;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.task.BbsSearchTask;
import com.alvovik.educationarea.widget.refreshview.XListViewListener;

class SearchRefreshListener implements XListViewListener {
	
	private final BbsSearchActivity activity;
	
	SearchRefreshListener(BbsSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.search();
	}

	@Override
	public void onLoadMore() {
		int start = activity.adapter.getDataList().size();
		// The keyword is the one stored at the last search or text change. Example: with a page
		// size of 10 and 10 results shown, the URL ends in "/10/10".
		String url = ApiUrls.BBS_SEARCH + Uri.encode(activity.keyword) + "/"
				+ activity.getResources().getInteger(R.integer.pageSize_noticeActivity) + "/" + start;
		new BbsSearchTask(activity, activity.handler, url, 2);
	}

}
