/*
 * Handles a choice in the sex dialog: it shows the chosen label in the activity's gender view,
 * stores its position in genderIndex, logs it and closes the dialog.
 */
package com.alvovik.educationarea.ui.growing;

import android.content.DialogInterface;

import com.alvovik.educationarea.util.Logger;

class SexPickListener implements android.content.DialogInterface.OnClickListener {
    SexPickListener(ChildInfoActivity activity, String[] options) {
        this.activity = activity;
        sexOptions = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes sexOptions directly, so this must be the same array the dialog lists, in
        // the same order.
        activity.genderView.setText(sexOptions[which]);
        activity.genderIndex = which;
        Logger.D((new StringBuilder()).append("sexTypesexType:").append(activity.genderIndex).toString());
        dialog.dismiss();
    }
    ChildInfoActivity activity;
    String[] sexOptions;
}
