/*
 * Finishes the submit order activity when the payment result broadcast action arrives; any other
 * action leaves the activity open.
 */
package com.alvovik.educationarea.ui.home;

import android.content.Context;
import android.content.Intent;

import com.alvovik.educationarea.logic.BroadcastCallback;

class SubmitOrderReceiver implements BroadcastCallback {

    final SubmitOrderActivity activity;

    SubmitOrderReceiver(SubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("BROADCAST_WXPAY_RESULT_ACTIVITY")) {
            this.activity.finish();
        }
    }
}
