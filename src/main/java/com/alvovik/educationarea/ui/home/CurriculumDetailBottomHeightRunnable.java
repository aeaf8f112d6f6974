/*
 * Stores the cover image's current height in activity.scrollEnd; the height reads 0 if this runs
 * before the image is laid out.
 */
package com.alvovik.educationarea.ui.home;

class CurriculumDetailBottomHeightRunnable implements Runnable {

    final CurriculumDetailActivity activity;
    CurriculumDetailBottomHeightRunnable(CurriculumDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollEnd = activity.coverImage.getHeight();
    }
}
