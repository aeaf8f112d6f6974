/*
 * A single-method callback, which CancelFocusConfirmListener invokes when its dialog button is
 * clicked.
 */
package com.alvovik.educationarea.ui.dialog;

/**
 * 确认取消关注回调
 */
public interface CancelFocusConfirmCallback {
	public void onClickConfrim();
}
