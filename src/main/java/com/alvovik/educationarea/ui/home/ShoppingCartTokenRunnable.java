/*
 * Wraps activity.tokenInvalid() as a Runnable so that it can be posted or scheduled.
 */
package com.alvovik.educationarea.ui.home;

class ShoppingCartTokenRunnable implements Runnable {
    final ShoppingCartActivity activity;
    ShoppingCartTokenRunnable(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.tokenInvalid();
    }
}
