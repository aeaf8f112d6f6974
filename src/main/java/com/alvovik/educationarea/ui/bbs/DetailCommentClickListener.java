/*
 * Handles taps on the detail screen's list. When logged in it picks the tapped comment as the
 * reply target and opens the keyboard on the reply box; otherwise it calls tokenInvalid.
 */
package com.alvovik.educationarea.ui.bbs;

import android.view.View;
import android.widget.AdapterView;

import com.alvovik.educationarea.model.BbsCommObj;

class DetailCommentClickListener implements AdapterView.OnItemClickListener {

    final BbsDetailActivity activity;

    DetailCommentClickListener(BbsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        if (activity.isLogin()) {
            // Positions 0 and 1 are skipped, so position 2 maps to comment index 0.
            if (arg2 < 2) {
                return;
            }
            activity.replyTarget = (BbsCommObj) activity.commentAdapter.getDataList().get(arg2 - 2);
            // Marks the reply as aimed at that comment rather than at the post.
            activity.replyToPost = false;
            activity.showKeyboard(activity.replyInput);
        } else {
            activity.tokenInvalid();
        }
    }

}
