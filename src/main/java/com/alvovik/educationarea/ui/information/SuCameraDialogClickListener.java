/*
 * Shows the activity's picture dialog when a view tagged 0 is tapped, provided the dialog exists
 * and is not already showing.
 */
package com.alvovik.educationarea.ui.information;

import android.view.View;

class SuCameraDialogClickListener implements View.OnClickListener {
	final EduconSuCameraActivity activity;
	
	SuCameraDialogClickListener(EduconSuCameraActivity activity) {
		 this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// The tag must be an Integer for this cast to succeed.
		final int index = ((Integer) view.getTag()).intValue();
		if (index == 0 && activity.pictureDialog != null
				&& !activity.pictureDialog.isShowing()) {
			activity.pictureDialog.show();
		}
	}
}
