/*
 * Wraps activity.tokenInvalid() as a Runnable so that it can be posted or scheduled.
 */
package com.alvovik.educationarea.ui.home;

class SubmitOrderVoucherTokenRunnable implements Runnable {
    final SubmitOrderVoucherActivity activity;
    SubmitOrderVoucherTokenRunnable(SubmitOrderVoucherActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.tokenInvalid();
    }
}
