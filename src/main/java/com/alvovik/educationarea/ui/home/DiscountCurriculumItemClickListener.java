/*
 * Opens the curriculum detail screen for a tapped row, marked as a recommendation, and waits for a
 * result with request code 1.
 */
package com.alvovik.educationarea.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class DiscountCurriculumItemClickListener implements AdapterView.OnItemClickListener {
    final DiscountCurriculumDActivity activity;
    DiscountCurriculumItemClickListener(DiscountCurriculumDActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are offset by one, so position 1 maps to index 0; the index stays in
        // activity.pageIndex.
        activity.pageIndex = position - 1;
        Intent intent = new Intent(activity, CurriculumDetailActivity.class);
        // The list element must be Serializable, or the cast throws.
        intent.putExtra("INTENT_CURRICULUM_OBJ", (Serializable) activity.courseAdapter.getDataList().get(activity.pageIndex));
        intent.putExtra("INTENT_IS_RECOMMEND", true);
        activity.startActivityForResult(intent, 1);
    }
}
