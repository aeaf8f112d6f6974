/*
 * Performs one tick of the identity screen's send-code countdown. It decrements the shared counter
 * and shows it on the button. Once the counter drops below zero, it re-enables the button,
 * restores the send_code label and cancels the timer.
 */
package com.alvovik.educationarea.ui.mine;

import com.alvovik.educationarea.R;

/**
 * IdentityActivity界面的倒计时Runnable任务
 *  
 */
class IdentityCountdownRunnable implements Runnable {

	private final IdentityActivity activity;

	IdentityCountdownRunnable(IdentityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The counter is static, so it is shared by every IdentityActivity instance. Starting from
		// 3, the ticks show 2, 1 and 0, and at -1 the label replaces the number.
		IdentityActivity.countdownSeconds--;
		activity.sendCodeButton.setText(IdentityActivity.countdownSeconds + "");

		if (IdentityActivity.countdownSeconds < 0) {
			activity.sendCodeButton.setEnabled(true);
			activity.sendCodeButton.setText(R.string.send_code);
			activity.countdownTimer.cancel();
		}
	}
}
