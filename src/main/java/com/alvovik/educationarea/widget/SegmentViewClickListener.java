package com.alvovik.educationarea.widget;

import android.view.View;

/**
 * Told which segment of a SegmentView was picked, counted from 0.
 */
public interface SegmentViewClickListener {
	void onSegmentViewClick(View parentView, int selectedIndex);
}
