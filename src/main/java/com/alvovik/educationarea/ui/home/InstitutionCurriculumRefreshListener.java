/*
 * Sends pull-to-refresh to fragment.requestCourses(true, false) and load-more to
 * requestCourses(false, false); the first flag is the only difference between the two calls.
 */
package com.alvovik.educationarea.ui.home;

import com.alvovik.educationarea.widget.refreshview.RefreshListener;

class InstitutionCurriculumRefreshListener implements RefreshListener {
    final InstitutionCurriculumFragment fragment;
    InstitutionCurriculumRefreshListener (InstitutionCurriculumFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onRefresh() {
        this.fragment.requestCourses(true, false);
    }

    @Override
    public void onLoadMore() {
        this.fragment.requestCourses(false, false);
    }
}
