/*
 * On each tick of the registration timer's thread, posts the activity's countdown runnable to its
 * handler, so the UI changes happen there.
 */
package com.alvovik.educationarea.ui.startpage;

import java.util.TimerTask;

class RegisterTimerTask extends TimerTask {
	final RegisterActivity activity;

	RegisterTimerTask(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.post(activity.countdownTask);
	}
}
