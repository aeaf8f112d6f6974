/*
 * Sets a view's height to the display height times scale, reading the display metrics through the
 * hosting fragment's activity; the width is left unchanged.
 */
package com.alvovik.educationarea.ui.startpage;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

class StateViewResizer implements Runnable {
	final View view;
	final float scale;

	StateViewResizer(ChooseStateFragment activity, View objectives, float scale) {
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
		// Example: 1280 pixels high with scale 0.25 gives 320; the int cast drops any fraction.
		lp.height = (int) (dm.heightPixels * scale);
		view.setLayoutParams(lp);
		view.postInvalidate();
	}

	final ChooseStateFragment fragment;

}
