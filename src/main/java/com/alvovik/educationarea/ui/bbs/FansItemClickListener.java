/*
 * Opens BbsFriendInfoActivity for a tapped fan. It passes a BbsObj built only from the fan's user
 * id and name, with request code 1.
 */
package com.alvovik.educationarea.ui.bbs;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvovik.educationarea.model.BbsFansObj;
import com.alvovik.educationarea.model.BbsObj;

class FansItemClickListener implements AdapterView.OnItemClickListener {
    final BbsFansActivity activity;

    FansItemClickListener(BbsFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // One row comes before the data, so position 1 maps to the first fan at index 0.
        BbsFansObj bbsObj = (BbsFansObj) activity.fansAdapter.getDataList().get(arg2 - 1);
        Intent intent = new Intent(activity, BbsFriendInfoActivity.class);
        intent.putExtra("INTENT_STUDENT_BBS_DETAIL_KEY", new BbsObj(bbsObj.getUser_id(), bbsObj.getName()));
        activity.startActivityForResult(intent, 1);
    }
}
