/*
 * Routes pull-to-refresh and load-more events to the activity's loadComments, which receives true
 * and 1 on refresh, and false and 2 on load-more.
 */
package com.alvovik.educationarea.ui.consult;

import com.alvovik.educationarea.widget.refreshview.OnRefreshListener;

class NewsDetailRefreshListener implements OnRefreshListener {
	final NewsDetailActivity activity;
	
	NewsDetailRefreshListener(NewsDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadComments(true,false,1);
	}

	@Override
	public void onLoadMore() {
		activity.loadComments(false,false,2);
	}
}
