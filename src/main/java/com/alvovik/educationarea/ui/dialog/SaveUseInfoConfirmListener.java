/*
 * Handles the positive button of SaveUseInfoDialog by calling OnSureClick on its listener, which
 * must be set before the tap.
 */
package com.alvovik.educationarea.ui.dialog;

import android.content.DialogInterface;

/**
 * 保存用户信息回调
 *
 */
class SaveUseInfoConfirmListener implements android.content.DialogInterface.OnClickListener {
    final SaveUseInfoDialog dialog;

    SaveUseInfoConfirmListener(SaveUseInfoDialog d) {
        dialog = d;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.listener.OnSureClick();
    }
}
