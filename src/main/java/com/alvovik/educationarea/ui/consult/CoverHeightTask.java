/*
 * When run, copies the content layout's current height into the detail activity's titleFadeStart
 * field.
 */
package com.alvovik.educationarea.ui.consult;

class CoverHeightTask implements Runnable {
	final ActiveDetailActivity activity;

	CoverHeightTask(ActiveDetailActivity activity){
		this.activity =activity;
	}

	@Override
	public void run() {
		activity.titleFadeStart = activity.contentLayout.getHeight();

	}
}
