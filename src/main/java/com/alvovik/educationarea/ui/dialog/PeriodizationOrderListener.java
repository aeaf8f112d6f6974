/*
 * Handles a PeriodizationDialog click in three steps: it notifies the optional listener, opens
 * MyOrderActivity through the dialog, and then broadcasts an action asking any receiving order
 * screen to finish.
 */
package com.alvovik.educationarea.ui.dialog;

import android.content.DialogInterface;
import android.content.Intent;

import com.alvovik.educationarea.ui.my.MyOrderActivity;

class PeriodizationOrderListener implements DialogInterface.OnClickListener{
    PeriodizationOrderListener(PeriodizationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(PeriodizationOrderListener.this.dialog.listener != null) {
            PeriodizationOrderListener.this.dialog.listener.onClickConfrim();
        }
        // The explicit intent is built from the dialog's activity and started through the dialog;
        // this happens whether or not a listener is set.
        PeriodizationOrderListener.this.dialog.startActivity(new Intent(PeriodizationOrderListener.this.dialog.getActivity(), MyOrderActivity.class));
        // The broadcast goes out through the activity after the order screen has been started, and
        // any registered receiver for this action handles it.
        PeriodizationOrderListener.this.dialog.getActivity().sendBroadcast(new Intent("BROADCAST_TO_ORDER_FINISH_ACTIVITY"));
    }

    final PeriodizationDialog dialog;
}
