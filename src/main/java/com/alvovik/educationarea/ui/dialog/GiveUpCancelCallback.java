/*
 * A no-argument callback for reacting to a cancel action.
 */
package com.alvovik.educationarea.ui.dialog;

/**
 * 取消回调
 */
public interface GiveUpCancelCallback {
	public void doCancel();
}
