/*
 * When run, copies the cover image's current height into the detail activity's titleFadeEnd field.
 */
package com.alvovik.educationarea.ui.consult;

class ContentHeightTask implements Runnable {

	final ActiveDetailActivity activity;

	ContentHeightTask(ActiveDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.titleFadeEnd = activity.coverImage.getHeight();
	}
}
