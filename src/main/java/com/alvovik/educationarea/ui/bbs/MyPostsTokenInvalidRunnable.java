/*
 * Runnable that BbsMyPostsActivity.onTokenInvalid posts with a 500 ms delay; when it runs it calls
 * tokenInvalid on that activity.
 */
package com.alvovik.educationarea.ui.bbs;

class MyPostsTokenInvalidRunnable implements Runnable {

    final BbsMyPostsActivity activity;

    MyPostsTokenInvalidRunnable(BbsMyPostsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tokenInvalid();
    }

}
