/*
 * A click listener for CancelFocusDialog that ignores the click; it stores the dialog only as a
 * field.
 */
package com.alvovik.educationarea.ui.dialog;

import android.content.DialogInterface;

class CancelFocusNoOpListener implements DialogInterface.OnClickListener {
    CancelFocusNoOpListener(CancelFocusDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    }

    final CancelFocusDialog dialog;

}
