/*
 * Opens curriculum detail for a tapped cart row and waits for a result with request code 1.
 */
package com.alvovik.educationarea.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ShoppingCartItemClickListener implements AdapterView.OnItemClickListener {
    final ShoppingCartActivity activity;
    ShoppingCartItemClickListener(ShoppingCartActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 1 maps to index 0; the index is stored in activity.selectedPosition, so the
        // activity still holds it when the result arrives.
        this.activity.selectedPosition = position - 1;
        Intent intent = new Intent(this.activity, CurriculumDetailActivity.class);
        // The element must be Serializable, or the cast throws.
        intent.putExtra("INTENT_CURRICULUM_OBJ", (Serializable) this.activity.adapter.getDataList().get(this.activity.selectedPosition));
        this.activity.startActivityForResult(intent, 1);
    }
}
