/*
 * A DeleteDialog click listener that does nothing on click; it keeps only the dialog reference.
 */
package com.alvovik.educationarea.ui.dialog;

import android.content.DialogInterface;

class DeleteNoOpListener implements DialogInterface.OnClickListener {
    DeleteNoOpListener(DeleteDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    }

    final DeleteDialog dialog;

}
