/*
 * A single-method callback with no arguments, used to react to a confirm click.
 */
package com.alvovik.educationarea.ui.dialog;

/**
 * 确认回调
 */
public interface ConfirmClickListener {
	public void onClickConfrim();
}
