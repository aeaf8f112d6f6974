/*
 * One countdown tick for the send-code button: decrements the activity's static seconds counter
 * and shows it, and once it drops below zero re-enables the button, restores its label and cancels
 * the timer.
 */
package com.alvovik.educationarea.ui.my;

import com.alvovik.educationarea.R;

class PhoneValidateCountdownTask implements Runnable {
	final PhoneValidateActivity activity;
	PhoneValidateCountdownTask(PhoneValidateActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		PhoneValidateActivity.countdownSeconds--;
		activity.sendCodeButton.setText(PhoneValidateActivity.countdownSeconds
				+ "");
		if (PhoneValidateActivity.countdownSeconds < 0) {
			activity.sendCodeButton.setEnabled(true);
			activity.sendCodeButton.setText(R.string.send_code);
			activity.countdownTimer.cancel();
		}
	}
}
