/*
 * On a button click, cancels the clicked dialog and then calls onSure on the owning
 * GiveUpUserInfoModifDialog's listener, if one is set.
 */
package com.alvovik.educationarea.ui.dialog;

import android.content.DialogInterface;

class GiveUpConfirmListener implements DialogInterface.OnClickListener {
    GiveUpConfirmListener(GiveUpUserInfoModifDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This dialog is the DialogInterface parameter, which shadows the field, so it is the
        // clicked dialog that gets cancelled.
        dialog.cancel();
        if(GiveUpConfirmListener.this.dialog.listener!=null) {
            GiveUpConfirmListener.this.dialog.listener.onSure();
        }
    }

    final GiveUpUserInfoModifDialog dialog;
}
