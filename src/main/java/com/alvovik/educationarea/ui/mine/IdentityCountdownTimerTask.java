/*
 * Runs on the Timer's thread each period and only posts the screen's countdown Runnable to its
 * handler, so the button changes run on the handler's thread.
 */
package com.alvovik.educationarea.ui.mine;

import java.util.TimerTask;

/**
 * IdentityActivity界面的倒计时器任务
 *  
 */
class IdentityCountdownTimerTask extends TimerTask {

	private final IdentityActivity activity;

	IdentityCountdownTimerTask(IdentityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.post(activity.countdownRunnable);
	}
}
