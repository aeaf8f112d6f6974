/*
 * Opens BbsDetailActivity for a tapped search result, passing the result as a Serializable extra
 * with request code 1.
 */
package com.alvovik.educationarea.ui.bbs;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

	private final BbsSearchActivity activity;
	
	SearchItemClickListener(BbsSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// One row comes before the results, so row position 1 maps to result 0.
		activity.selectedPosition = position - 1;
		Intent intent = new Intent(activity,
				BbsDetailActivity.class);
		intent.putExtra(
				"INTENT_STUDENT_BBS_DETAIL_KEY",
				(Serializable) activity.adapter.getDataList().get(position - 1));
		activity.startActivityForResult(intent,
				1);
	}
	
}
