/*
 * Resizes a view to fit the screen: height becomes the display height times scale, and width
 * becomes half the display width. The display size is read through the hosting fragment's
 * activity.
 */
package com.alvovik.educationarea.ui.startpage;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

class AgeViewResizer implements Runnable {
	final View view;
	final float scale;

	AgeViewResizer(ChooseAgeFragment activity, View objectives, float scale) {
		super();
		this.fragment = activity;
		this.view = objectives;
		this.scale = scale;
	}

	@Override
	public void run() {
		ViewGroup.LayoutParams lp;
		lp = view.getLayoutParams();
		DisplayMetrics dm = new DisplayMetrics();

		fragment
		.getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		// Example: a display 1920 pixels high with scale 0.3 gives a height of 576, and one 1080
		// wide gives a width of 540; the int cast drops any fraction.
		lp.height = (int) (dm.heightPixels * scale);
		lp.width = (int) (dm.widthPixels * 0.5);
		view.setLayoutParams(lp);
		view.postInvalidate();
	}

	final ChooseAgeFragment fragment;

}
