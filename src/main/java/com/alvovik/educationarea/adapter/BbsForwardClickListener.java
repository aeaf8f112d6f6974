/*
 * Opens the detail screen for the post that a list item forwards, passing the forwarded object
 * under the detail key with request code 1.
 */
package com.alvovik.educationarea.adapter;

import android.content.Intent;
import android.view.View;

import com.alvovik.educationarea.model.BbsObj;
import com.alvovik.educationarea.ui.bbs.BbsDetailActivity;

class BbsForwardClickListener implements View.OnClickListener {
    final BbsListAdapter2 adapter;
    final BbsObj bbsObj;

    BbsForwardClickListener(BbsListAdapter2 adapter, BbsObj bbsObj) {
        this.adapter = adapter;
        this.bbsObj = bbsObj;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when is_delete is 0, which is the case where the list shows the
        // forwarded post as deleted.
        if (bbsObj.getIs_delete() != 0) {
            Intent intent = new Intent(adapter.activity, BbsDetailActivity.class);
            intent.putExtra("INTENT_STUDENT_BBS_DETAIL_KEY", bbsObj.getBbsForwardObj());
            adapter.activity.startActivityForResult(intent, 1);
        }
    }
}
