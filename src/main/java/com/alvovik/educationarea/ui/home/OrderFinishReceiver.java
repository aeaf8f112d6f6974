/*
 * Broadcast callback that holds one InstallmentPaymentActivity and finishes it when a broadcast
 * with the order-finish action arrives.
 */
package com.alvovik.educationarea.ui.home;

import android.content.Context;
import android.content.Intent;

import com.alvovik.educationarea.logic.BroadcastCallback;

class OrderFinishReceiver implements BroadcastCallback
{

    final InstallmentPaymentActivity activity;

    OrderFinishReceiver(InstallmentPaymentActivity installmentpaymentactivity)
    {
        super();
        activity = installmentpaymentactivity;
    }

    public void onReceive(Context context, Intent intent)
    {
        // Any other action leaves the activity open.
        if (intent.getAction().equals("BROADCAST_TO_ORDER_FINISH_ACTIVITY"))
        {
            activity.finish();
        }
    }
}
