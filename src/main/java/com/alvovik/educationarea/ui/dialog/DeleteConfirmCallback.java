/*
 * A no-argument callback, which DeleteConfirmListener calls when its dialog button is clicked.
 */
package com.alvovik.educationarea.ui.dialog;

/**
 * 确认删除回调
 */
public interface DeleteConfirmCallback {
	public void OnDeleteClick();
}
