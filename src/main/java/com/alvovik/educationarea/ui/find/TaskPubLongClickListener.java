/*
 * Stores a long-pressed row's adapter index (position minus one) in the activity's
 * selectedPosition. It returns true, marking the long press as consumed so no ordinary click
 * follows.
 */
package com.alvovik.educationarea.ui.find;

import android.view.View;
import android.widget.AdapterView;

class TaskPubLongClickListener implements AdapterView.OnItemLongClickListener {

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterview, View view, int position, long id) {
		activity.selectedPosition = position - 1;
		return true;
	}

	final TaskPubActivity activity;

	TaskPubLongClickListener(TaskPubActivity activity) {
		this.activity = activity;
	}
}
