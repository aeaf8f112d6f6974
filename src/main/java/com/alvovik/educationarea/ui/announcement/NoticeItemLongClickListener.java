/*
 * Records the pressed notice's data index, one less than the row because of the list header, and
 * consumes the long press by returning true.
 */
package com.alvovik.educationarea.ui.announcement;

import android.view.View;
import android.widget.AdapterView;

class NoticeItemLongClickListener implements AdapterView.OnItemLongClickListener {

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterview, View view, int position, long id) {
		activity.selectedPosition = position - 1;
		return true;
	}

	final NoticeActivity activity;

	NoticeItemLongClickListener(NoticeActivity activity) {
		this.activity = activity;
	}
}
