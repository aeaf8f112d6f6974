/*
 * Pages the activity-consult list with ActivityConsTask, using the activity's handler. The URL is
 * the list base, the consult object's id, the page-size resource and an offset. Refresh passes
 * code 1 and load-more passes code 2.
 */
package com.alvovik.educationarea.ui.information;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.task.ActivityConsTask;
import com.alvovik.educationarea.widget.refreshview.OnXListViewListener;

class EduConActConRefreshListener implements OnXListViewListener{
	final EduConActConActivity activity;
	
	EduConActConRefreshListener(EduConActConActivity activity){
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		new ActivityConsTask(activity, activity.handler, ApiUrls.ACTIVITY_CONS_LIST+activity.eduConObj.get_id()+"/"+activity.getResources().getInteger(R.integer.pageSize_noticeActivity)+"/0", 1);
		
	}

	@Override
	public void onLoadMore() {
		// The offset is the number of items already loaded, so a page size of 10 with 20 items
		// shown gives a URL ending in /10/20.
		new ActivityConsTask(activity, activity.handler, ApiUrls.ACTIVITY_CONS_LIST+activity.eduConObj.get_id()+"/"+activity.getResources().getInteger(R.integer.pageSize_noticeActivity)+"/"+activity.adapter.getDataList().size(), 2);
		
	}
}
