/*
 * Sends pull-to-refresh to activity.loadCourses(true, false) and load-more to loadCourses(false,
 * false); the first flag is the only difference between them.
 */
package com.alvovik.educationarea.ui.home;

import com.alvovik.educationarea.widget.refreshview.RefreshListener;

class DiscountCurriculumRefreshListener implements RefreshListener {
    final DiscountCurriculumDActivity activity;

    DiscountCurriculumRefreshListener(DiscountCurriculumDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.loadCourses(true, false);
    }

    @Override
    public void onLoadMore() {
        this.activity.loadCourses(false, false);
    }
}
