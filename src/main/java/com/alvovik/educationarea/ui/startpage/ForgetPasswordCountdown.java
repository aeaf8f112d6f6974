/*
 * Each call lowers the static ForgetPasswordActivity count and shows it on the send-code button,
 * until the count drops below zero.
 */
package com.alvovik.educationarea.ui.startpage;

import com.alvovik.educationarea.R;

class ForgetPasswordCountdown implements java.lang.Runnable {
	final ForgetPasswordActivity activity;

	ForgetPasswordCountdown(ForgetPasswordActivity forgetPasswordActivity) {
		this.activity = forgetPasswordActivity;
	}

	@Override
	public void run() {
		// The count is lowered before it is shown, so a count of 60 first shows 59; the tick that
		// reaches -1 shows the retry text instead.
		ForgetPasswordActivity.countdownSeconds--;
		activity.sendCodeButton.setText(ForgetPasswordActivity.countdownSeconds + "");
		if (ForgetPasswordActivity.countdownSeconds < 0) { // 定时器倒计时完毕
			activity.sendCodeButton.setEnabled(true); // 仅当倒计时结束后
			activity.sendCodeButton.setText(R.string.code_get_again); // 按钮可点击
			activity.countdownTimer.cancel();
		}
	}
}
