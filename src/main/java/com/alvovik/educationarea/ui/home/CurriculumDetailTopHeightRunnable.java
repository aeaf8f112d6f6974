/*
 * Stores the title layout's height in activity.scrollStart, matching the runnable that sets
 * scrollEnd; the height reads 0 until the layout has been measured.
 */
package com.alvovik.educationarea.ui.home;

class CurriculumDetailTopHeightRunnable implements Runnable {

    final CurriculumDetailActivity activity;
    CurriculumDetailTopHeightRunnable(CurriculumDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.scrollStart = this.activity.titleLayout.getHeight();
    }
}
