/*
 * Decrements the static spaceTime counter and shows it on the submit button; the tick that takes
 * it from 0 to -1 re-enables the button, relabels it and cancels codeTimer.
 */
package com.alvovik.educationarea.ui.my;

import com.alvovik.educationarea.R;

class RefundCountdownTask implements Runnable {

	final RefundActivity activity;
	RefundCountdownTask(RefundActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		RefundActivity.spaceTime--;
		activity.submitButton.setText(RefundActivity.spaceTime
				+ "");
		if (RefundActivity.spaceTime < 0) {
			activity.submitButton.setEnabled(true);
			activity.submitButton.setText(R.string.send_code);
			activity.codeTimer.cancel();
		}
	}
}
