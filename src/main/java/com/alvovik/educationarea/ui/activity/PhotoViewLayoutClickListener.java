/*
 * Click handler that finishes its photo viewer activity, whatever view was clicked.
 */
package com.alvovik.educationarea.ui.activity;

import android.view.View;

class PhotoViewLayoutClickListener implements View.OnClickListener {
	final PhotoViewActivity activity;

	PhotoViewLayoutClickListener(PhotoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
