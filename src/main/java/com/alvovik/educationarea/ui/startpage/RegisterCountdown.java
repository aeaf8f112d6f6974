/*
 * Advances the registration countdown once per tick on the handler's thread. Each tick lowers the
 * shared RegisterActivity count and shows it on the get-code button, and below zero the timer is
 * cancelled.
 */
package com.alvovik.educationarea.ui.startpage;

import com.alvovik.educationarea.R;

class RegisterCountdown implements java.lang.Runnable {
	final RegisterActivity activity;

	RegisterCountdown(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Because the count is lowered first, a count reset to 60 shows 59 on the first tick.
		RegisterActivity.countdownSeconds--;
		activity.getCodeButton.setText(RegisterActivity.countdownSeconds + "");
		if (RegisterActivity.countdownSeconds < 0) { // 定时器倒计时完毕
			activity.getCodeButton.setEnabled(true); // 仅当倒计时结束后
			activity.getCodeButton.setText(R.string.code_get_again); // 按钮可点击
			activity.countdownTimer.cancel();
		}
	}
}
