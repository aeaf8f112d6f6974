/*
 * Opens BbsDetailActivity for a post tapped in BbsMyBbsActivity's list, passing the post as a
 * Serializable extra with request code 1.
 */
package com.alvovik.educationarea.ui.bbs;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class MyBbsItemClickListener implements AdapterView.OnItemClickListener {

	private final BbsMyBbsActivity activity;
	

	MyBbsItemClickListener(BbsMyBbsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// This list has one row ahead of the data, so row position 1 maps to item 0, and that same
		// index picks the extra.
		activity.selectedPosition = position-1 ;
		Intent intent = new Intent(activity,BbsDetailActivity.class);
		intent.putExtra("INTENT_STUDENT_BBS_DETAIL_KEY",(Serializable) activity.adapter.getDataList().get(position - 1));
		activity.startActivityForResult(intent,1);
	}
	
}
