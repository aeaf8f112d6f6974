/*
 * Opens the profile screen of a post's author when its avatar is tapped.
 */
package com.alvovik.educationarea.adapter;

import android.content.Intent;
import android.view.View;

import com.alvovik.educationarea.model.BbsObj;
import com.alvovik.educationarea.ui.bbs.BbsFriendInfoActivity;
import com.alvovik.educationarea.util.Logger;

class BbsUserClickListener implements View.OnClickListener {
    final BbsListAdapter2 adapter;
    final BbsObj bbsObj;

    BbsUserClickListener(BbsListAdapter2 adapter, BbsObj item) {
        this.adapter = adapter;
        this.bbsObj = item;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(adapter.activity, BbsFriendInfoActivity.class);
        // The whole post object is passed under the detail key, not just the user id that is
        // logged below.
        intent.putExtra("INTENT_STUDENT_BBS_DETAIL_KEY", bbsObj);
        Logger.debug("UserId:" + bbsObj.getUser_id());
        adapter.activity.startActivityForResult(intent, 1);
    }
}
