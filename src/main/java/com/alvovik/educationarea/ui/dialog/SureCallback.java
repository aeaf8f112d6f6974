/*
 * A no-argument callback invoked when the user confirms, carrying no data.
 */
package com.alvovik.educationarea.ui.dialog;

/**
 * 确认回调
 */
public interface SureCallback {
	public void onSure();
}
