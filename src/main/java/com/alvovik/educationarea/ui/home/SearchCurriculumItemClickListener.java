/*
 * Opens the curriculum detail screen for the tapped search result and passes the list element as a
 * Serializable extra.
 */
package com.alvovik.educationarea.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class SearchCurriculumItemClickListener implements AdapterView.OnItemClickListener {

    final SearchCurriculumActivity activity;

    SearchCurriculumItemClickListener(SearchCurriculumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent intent = new Intent(this.activity, CurriculumDetailActivity.class);
        // Position 1 is the first element (index 0); the element must be Serializable, or the cast
        // throws.
        intent.putExtra("INTENT_CURRICULUM_OBJ", (Serializable) this.activity.adapter.getDataList().get(position - 1));
        this.activity.startActivity(intent);
    }
}
