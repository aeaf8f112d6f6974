/*
 * Marks the tapped voucher row as checked in the activity's adapter, subtracting one from the list
 * position, so position 1 is index 0.
 */
package com.alvovik.educationarea.ui.home;

import android.view.View;
import android.widget.AdapterView;

class ShortcutPayVoucherItemClickListener implements AdapterView.OnItemClickListener {
    final ShortcutPayVoucherActivity activity;
    ShortcutPayVoucherItemClickListener(ShortcutPayVoucherActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.adapter.checked(position - 1);
    }
}
