/*
 * Maps broadcast actions to BbsHomeFragment handler messages. The tag-change and my-num actions
 * send empty messages 3 and 4. The insert and reply-likes actions forward the serialized post
 * extra as messages 5 and 6. Unmatched actions are ignored.
 */
package com.alvovik.educationarea.ui.bbs;

import android.content.Context;
import android.content.Intent;

import com.alvovik.educationarea.logic.BroadcastCallback;

class HomeReceiver implements BroadcastCallback {
    final BbsHomeFragment fragment;

    HomeReceiver(BbsHomeFragment frag) {
      fragment = frag;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("BROADCAST_USER_TAG_MODOFI_ACTIVITY")) {
            fragment.handler.sendEmptyMessage(3);
        } else if (intent.getAction().equals("BROADCAST_USER_MY_NUM_ACTIVITY")) {
            fragment.handler.sendEmptyMessage(4);
        } else if (intent.getAction().equals("BROADCAST_BBS_INSERT_DATA_ACTIVITY")) {
            fragment.sendMessage(fragment.handler, 5, intent.getSerializableExtra("INTENT_STUDENT_BBS_DETAIL_KEY"));
        } else if (intent.getAction().equals("BROADCAST_BBS_REPLY_LIKES_ACTIVITY")) {
            fragment.sendMessage(fragment.handler, 6, intent.getSerializableExtra("INTENT_STUDENT_BBS_DETAIL_KEY"));
        }
    }
}
