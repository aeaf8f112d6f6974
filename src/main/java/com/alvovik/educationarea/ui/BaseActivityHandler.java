/*
 * Maps message codes: 0 shows progress, -1 reports failure, -2 closes progress and opens login.
 * Every other code goes to the activity's handleMessage.
 */
package com.alvovik.educationarea.ui;

import android.os.Handler;
import android.os.Message;

class BaseActivityHandler extends Handler {

	final BaseActivity activity;

	BaseActivityHandler(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.showProgressDialog();
			break;
		case -1:
			activity.failureOperation(msg.obj);
			break;
		case -2:
			activity.closeProgressDialog();
			activity.onTokenInvalid();
			break;
		default:
			activity.handleMessage(msg);
			break;
		}
	}
}
