package com.alvovik.educationarea.widget;

/**
 * Told by ReSizeLayout when the soft keyboard opens or closes, with the height it takes.
 */
public interface SoftKeyboardListener {
	void onSoftKeyboardShown(boolean shown, int hight);
}
