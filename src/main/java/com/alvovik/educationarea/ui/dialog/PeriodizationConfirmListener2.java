/*
 * On any button click, calls onClickConfrim on the owning PeriodizationDialog's listener if it is
 * non-null; no other action is taken.
 */
package com.alvovik.educationarea.ui.dialog;

import android.content.DialogInterface;

class PeriodizationConfirmListener2 implements DialogInterface.OnClickListener{

    PeriodizationConfirmListener2(PeriodizationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(PeriodizationConfirmListener2.this.dialog.listener != null) {
            PeriodizationConfirmListener2.this.dialog.listener.onClickConfrim();
        }
    }

    final PeriodizationDialog dialog;
}
