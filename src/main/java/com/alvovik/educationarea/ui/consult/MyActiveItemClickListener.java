/*
 * Handles a tap in the host activity's list by opening ActiveDetailActivity for the tapped item
 * and then finishing the host activity.
 */
package com.alvovik.educationarea.ui.consult;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * 监听item
 * 
 */
class MyActiveItemClickListener implements AdapterView.OnItemClickListener {
	final MyActiveActivity activity;
	MyActiveItemClickListener(MyActiveActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Intent intent = new Intent(activity, ActiveDetailActivity.class);
		// List position 1 maps to data index 0, so pos must be at least 1, and the element must be
		// Serializable for this cast.
		intent.putExtra("INTENT_ACTIVE_OBJ", (Serializable)activity.adapter.getDataList().get(pos-1));
		activity.startActivity(intent);
		activity.finish();
	}
}
