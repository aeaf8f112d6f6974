/*
 * Opens the detail screen for a tapped task. It records the task's adapter index in the activity's
 * selectedPosition and passes the task object with type 2. It starts the detail screen with
 * request code 1, so a later deletion removes that same row.
 */
package com.alvovik.educationarea.ui.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class TaskPubItemClickListener implements AdapterView.OnItemClickListener {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row position minus one gives the data index, so row 1 maps to adapter item 0.
		activity.selectedPosition = position - 1;
		Intent intent = new Intent(activity, TaskDetailActivity.class);
		intent.putExtra("INTENT_NOTICE_OBJ_KEY",
				(Serializable) activity.adapter.getDataList().get(
						activity.selectedPosition));
		intent.putExtra("INTENT_NOTICE_TYPE_KEY", 2);
		activity.startActivityForResult(intent, 1);
	}

	final TaskPubActivity activity;

	TaskPubItemClickListener(TaskPubActivity activity) {
		this.activity = activity;
	}
}
