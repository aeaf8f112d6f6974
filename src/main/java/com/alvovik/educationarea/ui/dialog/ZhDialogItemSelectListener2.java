/*
 * Applies a single-choice selection for ZhDialog. It stores the clicked index, unchecks all items
 * and checks the clicked one, then notifies the adapter. Next it hands the index and item to the
 * listener when present, and finally dismisses the dialog.
 */
package com.alvovik.educationarea.ui.dialog;

import android.content.DialogInterface;

import com.alvovik.educationarea.model.HuiObj;
import com.alvovik.educationarea.util.Logger;

class ZhDialogItemSelectListener2 implements DialogInterface.OnClickListener {
    ZhDialogItemSelectListener2(ZhDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ZhDialogItemSelectListener2.this.dialog.selectedIndex = which;
        Logger.D("which:" + which);
        // Clearing every flag first means that at most one item is checked once this click is
        // handled.
        for (HuiObj hui : ZhDialogItemSelectListener2.this.dialog.adapter.getDataList()) {
            hui.setCheck(false);
        }
        // which has to index an existing list element; clicking the first of three items, for
        // example, checks only index 0.
        ZhDialogItemSelectListener2.this.dialog.adapter.getDataList().get(which).setCheck(true);
        ZhDialogItemSelectListener2.this.dialog.adapter.notifyDataSetChanged();
        if (ZhDialogItemSelectListener2.this.dialog.listener != null) {
            ZhDialogItemSelectListener2.this.dialog.listener.OnDeleteClick(which, ZhDialogItemSelectListener2.this.dialog.adapter.getDataList().get(which));
        }
        // The dialog is dismissed after the callback, with or without a listener.
        ZhDialogItemSelectListener2.this.dialog.dismiss();
    }

    final ZhDialog dialog;
}
