/*
 * Calls activity.loadRecommend(true) on pull-to-refresh and loadRecommend(false) on load-more, so
 * the flag alone separates the two gestures.
 */
package com.alvovik.educationarea.ui.home;

import com.alvovik.educationarea.widget.refreshview.RefreshListener;

class RecommendRefreshListener implements RefreshListener {

    final RecommendActivity activity;

    RecommendRefreshListener(RecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.loadRecommend(true);
    }

    @Override
    public void onLoadMore() {
        this.activity.loadRecommend(false);
    }
}
