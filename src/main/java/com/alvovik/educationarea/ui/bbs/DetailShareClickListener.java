/*
 * Opens a new BbsDetailActivity for the original post that the current post forwards, using the
 * shared detail extra key and request code 1.
 */
package com.alvovik.educationarea.ui.bbs;

import android.content.Intent;
import android.view.View;

import com.alvovik.educationarea.util.Logger;

class DetailShareClickListener implements View.OnClickListener {

    final BbsDetailActivity activity;

    DetailShareClickListener(BbsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Logger.debug("relay_sharerelay_sharerelay_share");
        Intent intent = new Intent(activity, BbsDetailActivity.class);
        // Passes getBbsForwardObj(), not the current post itself.
        intent.putExtra("INTENT_STUDENT_BBS_DETAIL_KEY", activity.post.getBbsForwardObj());
        activity.startActivityForResult(intent, 1);
    }

}
