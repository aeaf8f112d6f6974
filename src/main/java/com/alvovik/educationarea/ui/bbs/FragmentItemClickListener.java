/*
 * Opens BbsDetailActivity for a post tapped in BbsHomeFragment's list. The post goes along as a
 * Serializable extra, and the activity is started for result with request code 1.
 */
package com.alvovik.educationarea.ui.bbs;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class FragmentItemClickListener implements AdapterView.OnItemClickListener {

	private final BbsHomeFragment fragment;
	
	FragmentItemClickListener(BbsHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		do{
		// The first two rows come before the posts, so taps on them are ignored and row 2 maps to
		// post 0. The do/while(false) runs once, and return leaves the method.
		if (position < 2) {
			return;
		}
		fragment.selectedPosition = position-2 ;
		Intent intent = new Intent(fragment.getActivity(),
				BbsDetailActivity.class);
		intent.putExtra(
				"INTENT_STUDENT_BBS_DETAIL_KEY",
				(Serializable) fragment.adapter.getDataList().get(
						fragment.selectedPosition));
		// Starting the activity from the fragment, not from its activity, routes the result back
		// to the fragment.
		fragment.startActivityForResult(intent,
				1);
		}while(false);
	}
	
}
