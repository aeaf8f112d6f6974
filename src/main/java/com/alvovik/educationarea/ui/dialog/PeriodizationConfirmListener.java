/*
 * Forwards a PeriodizationDialog button click to the dialog's listener through onClickConfrim when
 * a listener is set; the button index is ignored and nothing else happens.
 */
package com.alvovik.educationarea.ui.dialog;

import android.content.DialogInterface;

class PeriodizationConfirmListener implements DialogInterface.OnClickListener{

    PeriodizationConfirmListener(PeriodizationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(PeriodizationConfirmListener.this.dialog.listener != null) {
            PeriodizationConfirmListener.this.dialog.listener.onClickConfrim();
        }
    }

    final PeriodizationDialog dialog;
}
