/*
 * Opens BbsDetailActivity for a tapped post in BbsFriendInfoActivity's list, with request code 1.
 */
package com.alvovik.educationarea.ui.bbs;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class FriendInfoItemClickListener implements AdapterView.OnItemClickListener {

    final BbsFriendInfoActivity activity;

    FriendInfoItemClickListener(BbsFriendInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // Positions 0 and 1 are skipped, so position 2 maps to index 0.
        if (arg2 < 2) {
            return;
        }
        // Stored on the activity, so the tapped row's index is kept after this call returns.
        activity.selectedPosition = arg2 - 2;
        Intent intent = new Intent(activity, BbsDetailActivity.class);
        // The list item is cast to Serializable so it fits the extra.
        intent.putExtra("INTENT_STUDENT_BBS_DETAIL_KEY", (Serializable) activity.adapter.getDataList().get(activity.selectedPosition));
        activity.startActivityForResult(intent, 1);
    }

}
