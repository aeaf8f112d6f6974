/*
 * Opens the detail screen for a tapped registration and passes its id and name in a MyApplyObj
 * extra under INTENT_EDUCON_DETAIL_OBJ_KEY.
 */
package com.alvovik.educationarea.ui.information;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvovik.educationarea.business.request.MyRegistrationReq;
import com.alvovik.educationarea.model.MyApplyObj;

class MyRegistrationItemClickListener implements AdapterView.OnItemClickListener{
	final MyRegistrationActivity activity;
	
	MyRegistrationItemClickListener(MyRegistrationActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent=new Intent(activity, InformationDetailsActivity.class);
		 // Row positions are one ahead of the data list, so row 1 maps to item 0.
		 MyRegistrationReq myRegistrationReq = (MyRegistrationReq) activity.adapter.getDataList().get(position-1);
		intent.putExtra("INTENT_EDUCON_DETAIL_OBJ_KEY",new MyApplyObj(myRegistrationReq.get_id(),myRegistrationReq.getName()));
		activity.startActivity(intent);
	}
}
