/*
 * Updates the detail screen's send button label with the selection count each time the picker
 * adapter reports one.
 */
package com.alvovik.educationarea.ui.activity;

import com.alvovik.educationarea.util.CountCallback;

class DetailSelectCallback implements CountCallback {
    final ImgcImgDetailActivity activity;

    DetailSelectCallback(ImgcImgDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getCount(int count) {
        // The count goes in parentheses after the prefix, so a count of 3 gives the prefix
        // followed by "(3)".
        activity.sendButton.setText("发送" + "(" + count + ")");
    }
}
