/*
 * Closes the shortcut pay activity when either of the two broadcast actions it checks arrives; any
 * other action is ignored.
 */
package com.alvovik.educationarea.ui.home;

import android.content.Context;
import android.content.Intent;

import com.alvovik.educationarea.logic.BroadcastCallback;

class InstitutionShortcutPayReceiver implements BroadcastCallback {
    final InstitutionShortcutPayActivity activity;

    InstitutionShortcutPayReceiver(InstitutionShortcutPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("BROADCAST_WXPAY_RESULT_ACTIVITY")) {
            this.activity.finish();
        } else if (intent.getAction().equals("BROADCAST_TO_ORDER_FINISH_ACTIVITY")) {
            this.activity.finish();
        }
    }
}
