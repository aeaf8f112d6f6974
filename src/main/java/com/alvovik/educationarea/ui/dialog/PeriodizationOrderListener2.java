/*
 * Handles a PeriodizationDialog click in order: it calls the listener if set, starts
 * MyOrderActivity from the dialog, and then broadcasts the order-finish action.
 */
package com.alvovik.educationarea.ui.dialog;

import android.content.DialogInterface;
import android.content.Intent;

import com.alvovik.educationarea.ui.my.MyOrderActivity;

class PeriodizationOrderListener2 implements DialogInterface.OnClickListener{
    PeriodizationOrderListener2(PeriodizationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(PeriodizationOrderListener2.this.dialog.listener != null) {
            PeriodizationOrderListener2.this.dialog.listener.onClickConfrim();
        }
        // The order screen is opened even when no listener is set, using an explicit intent built
        // on the dialog's activity.
        PeriodizationOrderListener2.this.dialog.startActivity(new Intent(PeriodizationOrderListener2.this.dialog.getActivity(), MyOrderActivity.class));
        // This is sent after the launch, so a receiver that closes its screen does so once
        // MyOrderActivity has been started.
        PeriodizationOrderListener2.this.dialog.getActivity().sendBroadcast(new Intent("BROADCAST_TO_ORDER_FINISH_ACTIVITY"));
    }

    final PeriodizationDialog dialog;
}
