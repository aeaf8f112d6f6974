/*
 * Routes pull-to-refresh and load-more events to the fragment's loadNews, passing true and 1 on
 * refresh, and false and 2 on load-more.
 */
package com.alvovik.educationarea.ui.consult;

import com.alvovik.educationarea.widget.refreshview.OnRefreshListener;

/**
 * 刷新
 * 
 */
class NewsFragmentRefreshListener implements OnRefreshListener {
	final NewsFragment fragment;

	NewsFragmentRefreshListener(NewsFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onRefresh() {
		fragment.loadNews(true,false,1);
	}

	@Override
	public void onLoadMore() {
		fragment.loadNews(false,false,2);
	}
}
