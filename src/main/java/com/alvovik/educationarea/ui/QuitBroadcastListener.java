/*
 * Receives the quit broadcast and finishes the activity when the action matches and its
 * quitOfParent returns true.
 */
package com.alvovik.educationarea.ui;

import android.content.Context;
import android.content.Intent;

import com.alvovik.educationarea.logic.BroadcastCallback;

/**
 * 广播事件回调
 */
class QuitBroadcastListener implements BroadcastCallback {

	final BaseActivity activity;

	QuitBroadcastListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("BROADCAST_QUIT_ACTIVITY")
				&& activity.quitOfParent()) {
			activity.finish();
		}
	}
}
