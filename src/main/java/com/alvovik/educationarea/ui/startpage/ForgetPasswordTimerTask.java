/*
 * Runs on the timer's own thread and only posts the countdown runnable to the activity's handler,
 * so the button changes happen on the handler's thread.
 */
package com.alvovik.educationarea.ui.startpage;

import java.util.TimerTask;

class ForgetPasswordTimerTask extends TimerTask {
	final ForgetPasswordActivity activity;

	ForgetPasswordTimerTask(ForgetPasswordActivity forgetPasswordActivity) {
		this.activity = forgetPasswordActivity;
	}

	@Override
	public void run() {
		activity.handler.post(activity.countdownRunnable);
	}
}
