/*
 * Performs one tick of the phone screen's send-code countdown. It decrements and shows the
 * counter, and once the counter is below zero it re-enables the button, restores its fixed
 * send-code label and cancels the timer.
 */
package com.alvovik.educationarea.ui.mine;

/**
 * PhoneValidateActivity界面的倒计时Runnable
 *  
 */
class PhoneCountdownRunnable implements Runnable {

	private final PhoneValidateActivity activity;

	PhoneCountdownRunnable(PhoneValidateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The counter is static on PhoneValidateActivity, so it is shared by every instance of
		// that screen.
		PhoneValidateActivity.countdownSeconds--;
		activity.sendCodeButton.setText(PhoneValidateActivity.countdownSeconds + "");

		if (PhoneValidateActivity.countdownSeconds < 0) {
			activity.sendCodeButton.setEnabled(true);
			activity.sendCodeButton.setText("发送验证码");
			activity.countdownTimer.cancel();
		}
	}
}
