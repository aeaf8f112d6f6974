/*
 * Handles a click in the refund-reason dialog: it logs the index, passes it to the owner's
 * listener if one is set, then dismisses the owning dialog.
 */
package com.alvovik.educationarea.ui.dialog;

import android.content.DialogInterface;

import com.alvovik.educationarea.util.Logger;

class ChooseRefundDescClickListener implements DialogInterface.OnClickListener {
    ChooseRefundDescClickListener(ChooseRefundDescDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Logger.D("which:" + which);
        if (ChooseRefundDescClickListener.this.dialog.listener != null) {
            ChooseRefundDescClickListener.this.dialog.listener.OnClick(which);
        }
        // Dismissal comes after the callback and happens even when no listener is set.
        ChooseRefundDescClickListener.this.dialog.dismiss();

    }

    final ChooseRefundDescDialog dialog;
}
