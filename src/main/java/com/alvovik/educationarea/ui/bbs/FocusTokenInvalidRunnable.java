/*
 * A Runnable that calls tokenInvalid on the BbsFocusActivity it holds.
 */
package com.alvovik.educationarea.ui.bbs;

class FocusTokenInvalidRunnable implements Runnable {
    final BbsFocusActivity activity;
    FocusTokenInvalidRunnable(BbsFocusActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.tokenInvalid();
    }
}
