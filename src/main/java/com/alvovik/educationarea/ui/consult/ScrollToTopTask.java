/*
 * When run, scrolls the detail activity's scroll view back to its top-left origin.
 */
package com.alvovik.educationarea.ui.consult;

class ScrollToTopTask implements Runnable {
    final ActiveDetailActivity activity;

    ScrollToTopTask(ActiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.scrollTo(0, 0);
    }
}
