/*
 * Receives broadcasts for BbsMyPostsActivity. It forwards the serialized post extra of
 * BROADCAST_BBS_INSERT_DATA_ACTIVITY to the activity's handler as message 4, and ignores any other
 * action.
 */
package com.alvovik.educationarea.ui.bbs;

import android.content.Context;
import android.content.Intent;

import com.alvovik.educationarea.logic.BroadcastCallback;

class MyPostsReceiver implements BroadcastCallback {
    final BbsMyPostsActivity activity;

    MyPostsReceiver(BbsMyPostsActivity act) {
      activity = act;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("BROADCAST_BBS_INSERT_DATA_ACTIVITY")) {
            activity.sendMsg(activity.handler, 4, intent.getSerializableExtra("INTENT_STUDENT_BBS_DETAIL_KEY"));
        }
    }
}
