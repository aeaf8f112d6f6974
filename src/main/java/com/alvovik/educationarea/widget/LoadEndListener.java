package com.alvovik.educationarea.widget;

/**
 * Told when a background load has finished; may be called off the UI thread.
 */
public interface LoadEndListener {
	void loadEnd();
}
