/*
 * Copies each time the picker reports into the owning activity's selectedTime, replacing the
 * previous value.
 */
package com.alvovik.educationarea.ui.announcement;

import android.widget.TimePicker;

import java.util.Locale;

/**
 * Keeps the picked time as HH:mm.
 */
class NoticeTimeChangedListener implements TimePicker.OnTimeChangedListener {

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		// Locale.US keeps Latin digits on any device; hour 9, minute 5 becomes "09:05".
		activity.selectedTime = String.format(Locale.US, "%02d:%02d", hourOfDay, minute);
	}

	final NoticeDateTimeChooseActivity activity;

	NoticeTimeChangedListener(NoticeDateTimeChooseActivity activity) {
		this.activity = activity;
	}
}
