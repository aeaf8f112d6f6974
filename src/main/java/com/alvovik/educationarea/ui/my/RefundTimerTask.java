/*
 * Timer task that posts the activity's codeRunnable to its handler on every tick.
 */
package com.alvovik.educationarea.ui.my;

import java.util.TimerTask;

class RefundTimerTask extends TimerTask {
	final RefundActivity activity;
	RefundTimerTask(RefundActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		activity.handler.post(activity.codeRunnable);
	}
}
