/*
 * Opens the detail screen for a tapped consult row on the introduce screen and passes the item's
 * id and name as a MyApplyObj extra. The introduce screen stays open underneath.
 */
package com.alvovik.educationarea.ui.information;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvovik.educationarea.model.ActivityConsObj;
import com.alvovik.educationarea.model.MyApplyObj;
import com.alvovik.educationarea.util.LogUtil;

class IntroduceItemClickListener implements AdapterView.OnItemClickListener {
	final InformationIntroduceActivity activity;
	
	
	IntroduceItemClickListener (InformationIntroduceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent=new Intent(activity, InformationDetailsActivity.class);
		// The position is used directly with no shift, so row 0 maps to item 0. This differs from
		// the consult list screen, which subtracts one.
		ActivityConsObj activityConsult_list = (ActivityConsObj) activity.consultAdapter.getDataList().get(position);
		LogUtil.logInfo("activityConsult_list:"+activityConsult_list.getItemAcCon_btm_name());
		intent.putExtra("INTENT_EDUCON_DETAIL_OBJ_KEY",new MyApplyObj(activityConsult_list.getId(),activityConsult_list.getItemAcCon_btm_name()));
		activity.startActivity(intent);
	}
}
