package com.alvovik.educationarea.widget;

/**
 * Told the size MyImageView measured itself to.
 */
public interface OnMeasureListener {
	void onMeasureSize(int width, int height);
}
