package com.alvovik.educationarea.ui.information;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class FragmentItemClickListener implements AdapterView.OnItemClickListener {
	final InformationFragment fragment;

	FragmentItemClickListener(InformationFragment fragment) {
		 this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position < 2) {
			return;
		}
		parent.getSelectedItemPosition();
		Intent intent = new Intent(fragment.getActivity(),
				InformationIntroduceActivity.class);
		// Row positions run two ahead of the data list, so position 2 maps to the first item; the
		// rows above it are ignored.
		// Items must be Serializable.
		intent.putExtra("INTENT_INFORMATION", (Serializable)fragment.adapter.getDataList().get(position-2));
		fragment.startActivity(intent);
		
	}
}
