/*
 * Loads the fragment's information list in fixed pages of 10 with InformationListTask and the
 * fragment's handler. Refresh fetches offset 0 with code 1. Load-more fetches from the current
 * item count with code 2.
 */
package com.alvovik.educationarea.ui.information;

import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.task.InformationListTask;
import com.alvovik.educationarea.widget.refreshview.OnXListViewListener;

class FragmentRefreshListener implements OnXListViewListener   {
	final InformationFragment fragment;
	
	FragmentRefreshListener(InformationFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		String params = ApiUrls.INFORMATION_LIST + 10 + "/0";
		new InformationListTask(fragment.getActivity(), fragment.handler, params, false, 1);
		
	}

	@Override
	public void onLoadMore() {
		// For example, after two full pages the URL ends in 10/20.
		String params = ApiUrls.INFORMATION_LIST + 10 + "/" + fragment.adapter.getDataList().size();
		new InformationListTask(fragment.getActivity(), fragment.handler, params, false, 2);
		
	}
	
}
