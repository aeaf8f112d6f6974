/*
 * Loads BbsHomeFragment's post list in pages through BbsListTask, posting to the fragment's
 * handler. Refresh asks for the first page at offset 0 with code 1. Load-more asks for the next
 * page, starting at the current list size, with code 2.
 */
package com.alvovik.educationarea.ui.bbs;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.task.BbsListTask;
import com.alvovik.educationarea.widget.refreshview.XListViewListener;

class FragmentRefreshListener implements XListViewListener {
	
	private final BbsHomeFragment fragment;
	
	FragmentRefreshListener(BbsHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		String url = ApiUrls.BBS_LIST
				+ fragment.getResources().getInteger(
						R.integer.pageSize_noticeActivity) + "/0";
		new BbsListTask(fragment.getActivity(), fragment.handler, url, 1);
	}

	@Override
	public void onLoadMore() {
		// The offset is the number of rows already held: with a page size of 10 and 20 rows
		// loaded, the URL ends in "10/20".
		String url = ApiUrls.BBS_LIST+ fragment.getResources().getInteger(
						R.integer.pageSize_noticeActivity) + "/"
				+ fragment.adapter.getDataList().size();
		new BbsListTask(fragment.getActivity(), fragment.handler, url, 2);
		
	}
	
}
