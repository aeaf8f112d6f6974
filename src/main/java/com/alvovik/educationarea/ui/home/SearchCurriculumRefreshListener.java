/*
 * Sends pull-to-refresh to activity.loadCurriculum(true, false) and load-more to
 * loadCurriculum(false, false); the first flag is the only difference between the two calls.
 */
package com.alvovik.educationarea.ui.home;

import com.alvovik.educationarea.widget.refreshview.RefreshListener;

class SearchCurriculumRefreshListener implements RefreshListener {

    final SearchCurriculumActivity activity;

    SearchCurriculumRefreshListener(SearchCurriculumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.loadCurriculum(true, false);
    }

    @Override
    public void onLoadMore() {
        this.activity.loadCurriculum(false, false);
    }
}
