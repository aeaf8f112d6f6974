/*
 * Runs on the Timer's thread each period and only posts the phone screen's countdown Runnable to
 * its handler, so the button updates run on the handler's thread.
 */
package com.alvovik.educationarea.ui.mine;

import java.util.TimerTask;

/**
 * PhoneValidateActivity界面的倒计时任务计时器
 *  
 */
class PhoneCountdownTimerTask extends TimerTask {

	private final PhoneValidateActivity activity;

	PhoneCountdownTimerTask(PhoneValidateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.post(activity.countdownRunnable);
	}
}
