/*
 * An ExitLoginDialog click listener with an empty onClick; the click itself changes nothing.
 */
package com.alvovik.educationarea.ui.dialog;

import android.content.DialogInterface;

class ExitLoginNoOpListener implements DialogInterface.OnClickListener {
    ExitLoginNoOpListener(ExitLoginDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    }

    final ExitLoginDialog dialog;
}
