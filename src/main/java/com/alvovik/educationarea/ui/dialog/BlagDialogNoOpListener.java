/*
 * A dialog click listener whose onClick does nothing at all; it only keeps the BlagDialog it was
 * built for.
 */
package com.alvovik.educationarea.ui.dialog;

import android.content.DialogInterface;

class BlagDialogNoOpListener implements DialogInterface.OnClickListener {
    BlagDialogNoOpListener(BlagDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    }

    final BlagDialog dialog;
}
