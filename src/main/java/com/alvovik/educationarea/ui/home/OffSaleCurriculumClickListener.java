/*
 * Opens CurriculumDetailActivity for an item tapped in HomeOffSaleCurriculumActivity's list,
 * wrapping only the HomeSpecialObj's id in a new CurriculumObj and marking it as recommended.
 */
package com.alvovik.educationarea.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvovik.educationarea.model.CurriculumObj;
import com.alvovik.educationarea.model.HomeSpecialObj;

class OffSaleCurriculumClickListener
    implements AdapterView.OnItemClickListener
{

    final HomeOffSaleCurriculumActivity activity;

    OffSaleCurriculumClickListener(HomeOffSaleCurriculumActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Intent intent = new Intent(activity, CurriculumDetailActivity.class);
        CurriculumObj curriculumObj = new CurriculumObj();
        // Position 1 maps to item 0; unlike the new-customer listener, this one sends no
        // new-customer extra.
        curriculumObj.set_id(((HomeSpecialObj)activity.adapter.getDataList().get(i - 1)).get_id());
        intent.putExtra("INTENT_CURRICULUM_OBJ", curriculumObj);
        intent.putExtra("INTENT_IS_RECOMMEND", true);
        activity.startActivity(intent);
    }
}
