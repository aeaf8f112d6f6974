/*
 * A Runnable that calls tokenInvalid on the BbsFansActivity it holds.
 */
package com.alvovik.educationarea.ui.bbs;

class FansTokenInvalidRunnable implements Runnable {
    final BbsFansActivity activity;
    FansTokenInvalidRunnable(BbsFansActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.tokenInvalid();
    }
}
