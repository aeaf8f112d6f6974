/*
 * Receives broadcasts for BbsFriendInfoActivity. It acts only on
 * BROADCAST_BBS_REPLY_LIKES_ACTIVITY, passing that intent's serialized post extra to the
 * activity's handler as message 5, and ignores every other action.
 */
package com.alvovik.educationarea.ui.bbs;

import android.content.Context;
import android.content.Intent;

import com.alvovik.educationarea.logic.BroadcastCallback;
import com.alvovik.educationarea.util.Logger;

class FriendInfoReceiver implements BroadcastCallback {
    final BbsFriendInfoActivity activity;

    FriendInfoReceiver(BbsFriendInfoActivity act) {
        super();
      activity = act;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("BROADCAST_BBS_REPLY_LIKES_ACTIVITY")) {
            Logger.debug("收到没");
            activity.sendMsg(activity.handler , 5 , intent.getSerializableExtra("INTENT_STUDENT_BBS_DETAIL_KEY"));
        }
    }
}
