/*
 * Opens the institution detail screen for the tapped search result and passes its InstitutionObj
 * under INTENT_INSTITUTION_OBJ_KEY.
 */
package com.alvovik.educationarea.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvovik.educationarea.model.InstitutionObj;

class SearchInstitutionItemClickListener implements AdapterView.OnItemClickListener {

    final SearchInstitutionActivity activity;

    SearchInstitutionItemClickListener(SearchInstitutionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are offset by one, so position 1 maps to index 0.
        InstitutionObj obj = this.activity.adapter.getDataList().get(position - 1);

        Intent intent = new Intent(this.activity, InstitutionDetailActivity.class);
        intent.putExtra("INTENT_INSTITUTION_OBJ_KEY", obj);
        this.activity.startActivity(intent);
    }
}
