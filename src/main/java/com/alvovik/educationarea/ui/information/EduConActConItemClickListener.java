/*
 * Opens the detail screen for a tapped row of the activity-consult list, then closes this list
 * screen. The tapped item's id and name are wrapped in a MyApplyObj extra under
 * INTENT_EDUCON_DETAIL_OBJ_KEY.
 */
package com.alvovik.educationarea.ui.information;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvovik.educationarea.model.ActivityConsObj;
import com.alvovik.educationarea.model.MyApplyObj;
import com.alvovik.educationarea.util.LogUtil;

class EduConActConItemClickListener implements AdapterView.OnItemClickListener{
	final EduConActConActivity activity;
	
	EduConActConItemClickListener(EduConActConActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LogUtil.logInfo("position:"+position);
		Intent intent=new Intent(activity, InformationDetailsActivity.class);
		// Row positions run one ahead of the data list, so row 1 maps to item 0.
		ActivityConsObj activityConsult_list = (ActivityConsObj) activity.adapter.getDataList().get(position-1);
		LogUtil.logInfo("activityConsult_list:"+activityConsult_list.getItemAcCon_btm_name());
		intent.putExtra("INTENT_EDUCON_DETAIL_OBJ_KEY",new MyApplyObj(activityConsult_list.getId(),activityConsult_list.getItemAcCon_btm_name()));
		activity.startActivity(intent);
		// Finishing takes this screen off the back stack, so going back from the detail screen
		// does not return here.
		activity.finish();
		
	}
}
