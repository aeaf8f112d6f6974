/*
 * A callback that receives a selected index together with its HuiObj from ZhDialog's item list.
 */
package com.alvovik.educationarea.ui.dialog;

import com.alvovik.educationarea.model.HuiObj;

/**
 * 选择回调
 */
public interface ZhDialogDeleteClickCallback {
	public void OnDeleteClick(int index,HuiObj obj);
}
