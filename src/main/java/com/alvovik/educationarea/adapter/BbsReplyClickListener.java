/*
 * Opens the detail screen in reply mode for a list row, but only for logged-in users; others go to
 * tokenInvalid.
 */
package com.alvovik.educationarea.adapter;

import android.content.Intent;
import android.view.View;

import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.bbs.BbsDetailActivity;

class BbsReplyClickListener implements View.OnClickListener {
    final BbsListAdapter2 adapter;
    final int position;

    BbsReplyClickListener(BbsListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (((BaseActivity) adapter.activity).isLogin()) {
            // The position is saved on the adapter first and then used to fetch the item, so
            // clickedPosition always matches the post that was sent.
            adapter.clickedPosition = position;
            Intent intent = new Intent(adapter.activity, BbsDetailActivity.class);
            intent.putExtra("INTENT_STUDENT_BBS_DETAIL_KEY", adapter
                    .getDataList().get(adapter.clickedPosition));
            // The extra true asks the detail screen to open for replying; the request code is 1.
            intent.putExtra("INTENT_STUDENT_BBS_DETAIL_IS_REPLEY_KEY", true);
            adapter.activity.startActivityForResult(intent, 1);
        } else {
            ((BaseActivity) adapter.activity).tokenInvalid();
        }
    }
}
