/*
 * A GiveUpUserInfoModifDialog click listener that ignores the click and keeps only its dialog
 * reference.
 */
package com.alvovik.educationarea.ui.dialog;

import android.content.DialogInterface;

class GiveUpNoOpListener implements DialogInterface.OnClickListener {
    GiveUpNoOpListener(GiveUpUserInfoModifDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    }

    final GiveUpUserInfoModifDialog dialog;
}
