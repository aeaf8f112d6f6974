/*
 * Opens the curriculum detail screen for a tapped recommendation, marked as recommended.
 */
package com.alvovik.educationarea.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvovik.educationarea.model.CurriculumObj;
import com.alvovik.educationarea.model.RecommendObj;

class RecommendItemClickListener implements AdapterView.OnItemClickListener {

    final RecommendActivity activity;

    RecommendItemClickListener(RecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity, CurriculumDetailActivity.class);
        // A new CurriculumObj that carries only the recommendation's id is sent instead of the
        // list element, because the list holds RecommendObj items.
        CurriculumObj obj = new CurriculumObj();
        // Rows are offset by one, so position 1 maps to index 0.
        obj.set_id(((RecommendObj) this.activity.adapter.getDataList().get(position - 1)).get_id());
        intent.putExtra("INTENT_CURRICULUM_OBJ", obj);
        intent.putExtra("INTENT_IS_RECOMMEND", true);
        this.activity.startActivity(intent);
    }
}
