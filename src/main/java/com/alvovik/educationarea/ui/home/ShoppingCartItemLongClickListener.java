/*
 * A long press on a cart row asks the activity to show its delete dialog for that row's element.
 */
package com.alvovik.educationarea.ui.home;

import android.view.View;
import android.widget.AdapterView;

class ShoppingCartItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final ShoppingCartActivity activity;
    ShoppingCartItemLongClickListener(ShoppingCartActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.showDeleteDialog(this.activity.adapter.getDataList().get(position - 1));
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
