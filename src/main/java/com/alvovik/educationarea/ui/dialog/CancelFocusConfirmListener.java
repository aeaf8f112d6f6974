/*
 * Forwards a dialog button click to the owning CancelFocusDialog's listener, whatever the button.
 */
package com.alvovik.educationarea.ui.dialog;

import android.content.DialogInterface;

class CancelFocusConfirmListener implements DialogInterface.OnClickListener {
    CancelFocusConfirmListener(CancelFocusDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // There is no null check here, so the listener must be set before this button can be
        // clicked.
        CancelFocusConfirmListener.this.dialog.listener.onClickConfrim();
    }

    final CancelFocusDialog dialog;
}
