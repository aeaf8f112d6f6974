/*
 * Requests registrations in pages of 10 with MyRegistrationTask. Refresh asks for offset 0 with
 * code 1, which MyRegistrationActivity uses to replace its list. Load-more asks from the current
 * count with code 2, which it appends.
 */
package com.alvovik.educationarea.ui.information;

import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.task.MyRegistrationTask;
import com.alvovik.educationarea.widget.refreshview.OnXListViewListener;

import java.util.List;

class MyRegistrationRefreshListener implements OnXListViewListener {
	final MyRegistrationActivity activity;
			
	MyRegistrationRefreshListener(MyRegistrationActivity activity){
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		
		String params = ApiUrls.MY_REGISTRATION_LIST + 10 + "/0";
		new MyRegistrationTask(activity, activity.handler, params, false, 1);
	}

	@Override
	public void onLoadMore() {
		List<?> registationList = activity.adapter.getDataList();
		// For example, with 10 registrations loaded the URL ends in 10/10.
		String params = ApiUrls.MY_REGISTRATION_LIST + 10 + "/" + registationList.size();
		new MyRegistrationTask(activity, activity.handler, params, false, 2);
	}
	
}
