/*
 * Timer task that posts the activity's countdown runnable to its handler, so each tick touches
 * views on the handler's thread.
 */
package com.alvovik.educationarea.ui.my;

import java.util.TimerTask;

class PhoneValidateTimerTask extends TimerTask {
	final PhoneValidateActivity activity;
	PhoneValidateTimerTask(PhoneValidateActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		activity.handler.post(activity.countdownRunnable);
	}
}
