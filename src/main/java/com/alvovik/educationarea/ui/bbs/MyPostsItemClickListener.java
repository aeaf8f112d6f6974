/*
 * Opens BbsDetailActivity for the tapped post in BbsMyPostsActivity, using request code 1.
 */
package com.alvovik.educationarea.ui.bbs;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvovik.educationarea.model.BbsObj;

class MyPostsItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final BbsMyPostsActivity activity;

    MyPostsItemClickListener(BbsMyPostsActivity act) {
        super();
      activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(activity, BbsDetailActivity.class);
        // List position p maps to data item p - 1 because the first position is not a data row.
        BbsObj bo = (BbsObj) activity.adapter.getDataList().get(position - 1);
        // The extra is a fresh BbsObj that carries only the id, user id and name of the listed
        // post, not the whole listed object.
        BbsObj bbs = new BbsObj();
        bbs.set_id(bo.get_id());
        bbs.setUser_id(bo.getUser_id());
        bbs.setName(bo.getName());
        intent.putExtra("INTENT_STUDENT_BBS_DETAIL_KEY", bbs);
        activity.startActivityForResult(intent, 1);
    }
}
