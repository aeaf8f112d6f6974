package com.alvovik.educationarea.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A layout that tells a SoftKeyboardListener when the soft keyboard opens or closes, judged by
 * the window resizing it (adjustResize): shrinking by more than 100dp means opened.
 */
public class ReSizeLayout extends LinearLayout {

	private static final int MIN_KEYBOARD_DP = 100;

	private SoftKeyboardListener listener;

	public ReSizeLayout(Context context) {
		super(context);
	}

	public ReSizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(SoftKeyboardListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (listener == null || oldh == 0 || w != oldw) {
			// The first layout, or a rotation, says nothing about the keyboard.
			return;
		}
		int threshold = (int) (MIN_KEYBOARD_DP * getResources().getDisplayMetrics().density);
		if (oldh - h > threshold) {
			listener.onSoftKeyboardShown(true, oldh - h);
		} else if (h - oldh > threshold) {
			listener.onSoftKeyboardShown(false, h - oldh);
		}
	}
}
