/*
 * Adds no behaviour to DatePickerDialog; the constructor passes its five arguments straight to the
 * platform dialog.
 */
package com.alvovik.educationarea.ui.dialog;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * 选日期的对话框：打开时显示给定的年月日（月从 0 起），点确定时把选中的日期交给 listener。
 */
public class CommonDialog extends DatePickerDialog {

	public CommonDialog(Context context, OnDateSetListener listener, int year,
			int month, int dayOfMonth) {
		super(context, listener, year, month, dayOfMonth);
	}
}
