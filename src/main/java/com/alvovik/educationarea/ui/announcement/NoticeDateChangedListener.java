package com.alvovik.educationarea.ui.announcement;

import android.widget.DatePicker;

import java.util.Locale;

/**
 * Keeps the picked date as yyyy-MM-dd; the month the picker reports starts at 0.
 */
class NoticeDateChangedListener implements DatePicker.OnDateChangedListener {

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		activity.selectedDate = String.format(Locale.US, "%04d-%02d-%02d", year,
				monthOfYear + 1, dayOfMonth);
	}

	final NoticeDateTimeChooseActivity activity;

	NoticeDateChangedListener(NoticeDateTimeChooseActivity activity) {
		this.activity = activity;
	}
}
