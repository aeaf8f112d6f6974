/*
 * Closes the photo viewer activity on any click of the view it is attached to.
 */
package com.alvovik.educationarea.ui.activity;

import android.view.View;

class PhotoViewClickListener implements View.OnClickListener {
	final PhotoViewActivity activity;

	PhotoViewClickListener(PhotoViewActivity photoViewActivity) {
		activity = photoViewActivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
