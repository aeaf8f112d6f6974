/*
 * When the dialog is confirmed, opens the phone dialer with the number from the blag_phone string
 * resource and closes activity.blagDialog.
 */
package com.alvovik.educationarea.ui.home;

import android.content.Intent;
import android.net.Uri;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.ui.dialog.ConfirmClickListener;

class CurriculumDetailDialListener implements ConfirmClickListener {

    final CurriculumDetailActivity activity;

    CurriculumDetailDialListener(CurriculumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickConfrim() {
        String telPhone = activity.getString(R.string.blag_phone);

        // With an empty resource nothing happens and the dialog stays open.
        if (!telPhone.equals("")) {
            // The dial action only fills in the number; the user still places the call.
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + telPhone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.blagDialog.dismiss();
        }
    }
}
