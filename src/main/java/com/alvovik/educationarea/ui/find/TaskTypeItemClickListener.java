/*
 * Returns the tapped subject to the caller. The item at the clicked position goes into the result
 * intent, and the picker finishes with result code 1, which TaskPublishActivity reads as a subject
 * choice.
 */
package com.alvovik.educationarea.ui.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class TaskTypeItemClickListener implements AdapterView.OnItemClickListener {

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long id) {
		Intent intent = new Intent();
		// The position is used as the adapter index with no offset, since this list has no extra
		// rows before the items.
		intent.putExtra("INTENT_NOTICE_TYPE_CHOOSE_KEY",
				(Serializable) activity.adapter.getDataList().get(i));
		activity.setResult(1, intent);
		activity.finish();
	}

	final TaskTypeActivity activity;

	TaskTypeItemClickListener(TaskTypeActivity activity) {
		this.activity = activity;
	}
}
