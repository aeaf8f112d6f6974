/*
 * Sends pull-to-refresh to fragment.loadCourses(true, false) and load-more to loadCourses(false,
 * false); the first flag is the only difference between the two calls.
 */
package com.alvovik.educationarea.ui.home;

import com.alvovik.educationarea.widget.refreshview.RefreshListener;

class HomeCurriculumRefreshListener implements RefreshListener {
    final HomeCurriculumFragment fragment;
    HomeCurriculumRefreshListener(HomeCurriculumFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.loadCourses(true, false);
    }

    @Override
    public void onLoadMore() {
        this.fragment.loadCourses(false, false);
    }
}
