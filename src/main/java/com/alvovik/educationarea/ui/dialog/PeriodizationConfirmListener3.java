/*
 * Relays a PeriodizationDialog click to its listener's onClickConfrim, skipping the call when no
 * listener is set; it ignores which button was pressed.
 */
package com.alvovik.educationarea.ui.dialog;

import android.content.DialogInterface;

class PeriodizationConfirmListener3 implements DialogInterface.OnClickListener{

    PeriodizationConfirmListener3(PeriodizationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(PeriodizationConfirmListener3.this.dialog.listener != null) {
            PeriodizationConfirmListener3.this.dialog.listener.onClickConfrim();
        }
    }

    final PeriodizationDialog dialog;
}
