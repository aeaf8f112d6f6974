package com.alvovik.educationarea.ui.announcement;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Locale;

/**
 * Shows the picked date as the end date, in the yyyy年MM月dd日 form the screen parses back.
 */
class NoticeEditDateSetListener implements DatePickerDialog.OnDateSetListener {

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// The picker's month starts at 0.
		activity.endTimeView.setText(String.format(Locale.US, "%04d年%02d月%02d日", year,
				monthOfYear + 1, dayOfMonth));
	}

	final NoticeEditActivity activity;

	NoticeEditDateSetListener(NoticeEditActivity activity) {
		this.activity = activity;
	}
}
