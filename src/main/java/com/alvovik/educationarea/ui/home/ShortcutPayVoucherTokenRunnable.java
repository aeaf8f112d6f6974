/*
 * Wraps activity.tokenInvalid() as a Runnable so that it can be posted or scheduled.
 */
package com.alvovik.educationarea.ui.home;

class ShortcutPayVoucherTokenRunnable implements Runnable {
    final ShortcutPayVoucherActivity activity;

    ShortcutPayVoucherTokenRunnable(ShortcutPayVoucherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.tokenInvalid();
    }
}
