package com.alvovik.educationarea.ui.dialog;

public interface SaveUseInfoListener {
	/**
	 * Called when the user confirms saving the user information.
	 */
	public void OnSureClick();
}
