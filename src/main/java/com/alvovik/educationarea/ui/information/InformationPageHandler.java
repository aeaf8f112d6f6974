/*
 * Moves the activity's ad pager to the page last stored in selectedAdIndex when any message
 * arrives, whatever the message holds.
 */
package com.alvovik.educationarea.ui.information;

import android.os.Handler;
import android.os.Message;

class InformationPageHandler extends Handler {
	final InformationActivity activity;
	
	InformationPageHandler(InformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.adPager.setCurrentItem(activity.selectedAdIndex);
	}
}
