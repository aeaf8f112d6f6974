/*
 * Opens the post that a tapped message belongs to. Instead of a full post object, it builds a
 * StudentBbsObj holding only the message's post_id and the stored user name, and passes that to
 * BbsDetailActivity with request code 1.
 */
package com.alvovik.educationarea.ui.bbs;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvovik.educationarea.model.BbsMyMsgObj;
import com.alvovik.educationarea.model.StudentBbsObj;
import com.alvovik.educationarea.util.SharedPrefs;

class MyMsgItemClickListener implements AdapterView.OnItemClickListener {

	private final BbsMyMsgActivity activity;
	
	MyMsgItemClickListener(BbsMyMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		do{
		// One row comes before the messages, so row position 1 maps to message 0.
		activity.selectedPosition = position -1 ;
		Intent intent = new Intent(activity,
				BbsDetailActivity.class);
		
		// open the post the message belongs to
		StudentBbsObj studentBbsObj = new StudentBbsObj();
		studentBbsObj.set_id(((BbsMyMsgObj) activity.adapter.getDataList().get(
				activity.selectedPosition)).getPost_id());
		// The name is read from SharedPrefs under "user_name", not from the message.
		studentBbsObj.setName(SharedPrefs.getInstance(activity).getString(
				"user_name"));
		intent.putExtra("INTENT_STUDENT_BBS_DETAIL_KEY", studentBbsObj);
						 
		activity.startActivityForResult(intent,
				1);
		}while(false);
	}
	
}
