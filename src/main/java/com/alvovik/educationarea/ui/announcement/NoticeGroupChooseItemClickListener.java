package com.alvovik.educationarea.ui.announcement;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the member chooser for the tapped class. It answers request 1 with result 1 and the chosen
 * members, which NoticeGroupChooseActivity puts into that class.
 */
class NoticeGroupChooseItemClickListener implements AdapterView.OnItemClickListener {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A plain ListView without header, so the position is the data index.
		activity.clickedPosition = position;
		Intent intent = new Intent(activity, NoticeClassChooseActivity.class);
		intent.putExtra("INTENT_NOTICE_GROUP_KEY",
				activity.groupAdapter.getDataList().get(position));
		activity.startActivityForResult(intent, 1);
	}

	final NoticeGroupChooseActivity activity;

	NoticeGroupChooseItemClickListener(NoticeGroupChooseActivity activity) {
		this.activity = activity;
	}
}
