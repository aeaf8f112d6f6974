/*
 * Shows BbsCreateActivity's photo dialog when the tapped image slot carries tag 0, provided the
 * dialog exists and is not already showing.
 */
package com.alvovik.educationarea.ui.bbs;

import android.view.View;

class DialogOpenClickListener implements View.OnClickListener {
	
	private final BbsCreateActivity activity;

	DialogOpenClickListener(BbsCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// only a view tagged 0 opens the photo dialog
		Integer viewTag = (Integer) v.getTag();
		// Any other tag, such as the 1 that RemoveImageClickListener sets on a slot, leaves the
		// dialog closed.
		if (viewTag == 0 ) {
			if (activity.photoDialog != null && !activity.photoDialog.isShowing()) {
				activity.photoDialog.show();
			}
			
		}
	}
}
