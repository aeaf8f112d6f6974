/*
 * Posts the teacher screen's updateRunnable to its handler each timer period, so the countdown
 * text changes run on the handler's thread and not on the Timer's.
 */
package com.alvovik.educationarea.ui.mine;

import java.util.TimerTask;

/**
 * IdOfTeacherActivity界面的倒计时器任务规则
 *  
 */
class TeacherCountdownTimerTask extends TimerTask {

	private final IdOfTeacherActivity activity;

	TeacherCountdownTimerTask(IdOfTeacherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.post(activity.updateRunnable);
	}
}
