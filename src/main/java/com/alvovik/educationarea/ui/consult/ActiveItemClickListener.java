/*
 * Opens the activity detail screen for a tapped row and passes the matching data item to it as a
 * serializable intent extra.
 */
package com.alvovik.educationarea.ui.consult;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ActiveItemClickListener implements AdapterView.OnItemClickListener {

	final ActiveListFragment fragment;

	ActiveItemClickListener(ActiveListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.getActivity(), ActiveDetailActivity.class);
		// Rows run one ahead of the data list, so row 1 opens item 0. The item must be
		// Serializable or the cast fails.
		intent.putExtra("INTENT_ACTIVE_OBJ", (Serializable) fragment.listAdapter.getDataList().get(position - 1));
		fragment.startActivity(intent);
	}

}
