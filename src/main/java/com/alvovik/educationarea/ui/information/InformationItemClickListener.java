package com.alvovik.educationarea.ui.information;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class InformationItemClickListener implements AdapterView.OnItemClickListener {
	final InformationActivity activity;

	InformationItemClickListener(InformationActivity activity) {
		 this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position < 2) {
			return;
		}
		parent.getSelectedItemPosition();
		Intent intent = new Intent(activity,
				InformationIntroduceActivity.class);
		// Row positions run two ahead of the data list, so position 2 maps to the first item; the
		// rows above it are ignored.
		// Items must be Serializable.
		intent.putExtra("INTENT_INFORMATION", (Serializable)activity.adapter.getDataList().get(position-2));
		activity.startActivity(intent);
		
	}
}
