/*
 * Radio-button handler for PromotionAdapter. It clears every offer's check flag, checks the tapped
 * one, refreshes the list, then passes the position and the offer to the adapter's callback if one
 * is set.
 */
package com.alvovik.educationarea.adapter;

import android.view.View;

import com.alvovik.educationarea.model.HuiObj;

class PromotionClickListener implements View.OnClickListener {
@Override
public void onClick(View v) {
        for (HuiObj huiObj : adapter.dataList) {
        huiObj.setCheck(false);
        }
        // The stored position must still index the list; the listener captures it at bind time.
        adapter.dataList.get(position).setCheck(true);
        adapter.notifyDataSetChanged();
        if (adapter.dialogListener != null) {
        adapter.dialogListener.OnDeleteClick(position,this.item);
        }

        }

final PromotionAdapter adapter;

final int position;

final HuiObj item;

PromotionClickListener(PromotionAdapter pAdapter, int pos, HuiObj obj) {
        super();


        this.adapter = pAdapter;
        this.position = pos;
        this.item = obj;
        }
}
