/*
 * Opens the curriculum detail screen when a list row is tapped, passing the matching curriculum
 * object from the fragment's adapter in the intent.
 */
package com.alvovik.educationarea.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class InstitutionCurriculumItemClickListener implements AdapterView.OnItemClickListener {
	final InstitutionCurriculumFragment fragment;

	InstitutionCurriculumItemClickListener(InstitutionCurriculumFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions 0 and 1 do nothing, and later rows are shifted by two into the adapter's data:
		// position 2 opens item 0, and position 5 opens item 3.
		if (position > 1) {
			Intent intent = new Intent(fragment.getActivity(), CurriculumDetailActivity.class);
			intent.putExtra("INTENT_CURRICULUM_OBJ", (Serializable) fragment.adapter.getDataList().get(position - 2));
			fragment.startActivity(intent);
		}
	}
}
