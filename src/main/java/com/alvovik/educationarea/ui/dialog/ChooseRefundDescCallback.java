/*
 * A callback that ChooseRefundDescClickListener calls with the index of the clicked dialog item.
 */
package com.alvovik.educationarea.ui.dialog;

/**
 * 选择退款原因回调
 */
public interface ChooseRefundDescCallback {
	public void OnClick(int which);
}
