package com.alvovik.educationarea.ui.announcement;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped notice. The detail screen answers with result 1 when the notice was deleted and
 * 3 with the edited notice; NoticeActivity.onActivityResult handles both by result code.
 */
class NoticeItemClickListener implements AdapterView.OnItemClickListener {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Subtracts one for the list's header row. The stored position is the row removed if the
		// detail screen returns result 1.
		activity.selectedPosition = position - 1;
		Intent intent = new Intent(activity, NoticeDetailActivity.class);
		intent.putExtra("INTENT_NOTICE_OBJ_KEY",
				activity.adapter.getDataList().get(activity.selectedPosition));
		intent.putExtra("INTENT_NOTICE_TYPE_KEY", 1);
		activity.startActivityForResult(intent, 1);
	}

	final NoticeActivity activity;

	NoticeItemClickListener(NoticeActivity activity) {
		this.activity = activity;
	}
}
