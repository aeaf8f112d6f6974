/*
 * Performs one tick of the teacher screen's send-code countdown. Here the counter is an instance
 * field on the activity; it is decremented and shown, and below zero the button is re-enabled,
 * relabelled and the timer is cancelled.
 */
package com.alvovik.educationarea.ui.mine;

/**
 * IdOfTeacherActivity界面的倒计时任务Runnable
 *  
 */
class TeacherCountdownRunnable implements Runnable {

	private final IdOfTeacherActivity activity;

	TeacherCountdownRunnable(IdOfTeacherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.countdown--;
		activity.sendCodeButton.setText(activity.countdown + "");

		if (activity.countdown < 0) {
			activity.sendCodeButton.setEnabled(true);
			activity.sendCodeButton.setText("发送验证码");
			activity.countdownTimer.cancel();
		}
	}
}
