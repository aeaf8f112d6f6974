/*
 * Turns a ZhDialog item click into a single selection. It records the index on the dialog, clears
 * every item's check flag, checks the clicked item and refreshes the adapter. It then passes the
 * index and item to the optional listener and dismisses the dialog.
 */
package com.alvovik.educationarea.ui.dialog;

import android.content.DialogInterface;

import com.alvovik.educationarea.model.HuiObj;
import com.alvovik.educationarea.util.Logger;

/**
 * 选择回调Listener
 */
class ZhDialogItemSelectListener implements DialogInterface.OnClickListener {
    ZhDialogItemSelectListener(ZhDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ZhDialogItemSelectListener.this.dialog.selectedIndex = which;
        Logger.D("which:" + which);
        // Every item is unchecked first, so at most one item stays checked after this click.
        for (HuiObj hui : ZhDialogItemSelectListener.this.dialog.adapter.getDataList()) {
            hui.setCheck(false);
        }
        // which must be a valid index into the adapter's list, or get throws; for example,
        // clicking the third of five items leaves only index 2 checked.
        ZhDialogItemSelectListener.this.dialog.adapter.getDataList().get(which).setCheck(true);
        ZhDialogItemSelectListener.this.dialog.adapter.notifyDataSetChanged();
        if (ZhDialogItemSelectListener.this.dialog.listener != null) {
            ZhDialogItemSelectListener.this.dialog.listener.OnDeleteClick(which, ZhDialogItemSelectListener.this.dialog.adapter.getDataList().get(which));
        }
        // Dismissal follows the callback and happens even when no listener is set.
        ZhDialogItemSelectListener.this.dialog.dismiss();
    }

    final ZhDialog dialog;
}
