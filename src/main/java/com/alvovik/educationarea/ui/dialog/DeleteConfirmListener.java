/*
 * Relays a DeleteDialog button click to that dialog's listener, whichever button was pressed.
 */
package com.alvovik.educationarea.ui.dialog;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    DeleteConfirmListener(DeleteDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This is called without a null check, so the listener must be set beforehand.
        DeleteConfirmListener.this.dialog.listener.OnDeleteClick();
    }

    final DeleteDialog dialog;
}
