/*
 * Sends pull-to-refresh to activity.loadInstitutions(true, false) and load-more to
 * loadInstitutions(false, false); the first flag is the only difference between the two calls.
 */
package com.alvovik.educationarea.ui.home;

import com.alvovik.educationarea.widget.refreshview.RefreshListener;

class SearchInstitutionRefreshListener implements RefreshListener {

    final SearchInstitutionActivity activity;

    SearchInstitutionRefreshListener(SearchInstitutionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.loadInstitutions(true, false);
    }

    @Override
    public void onLoadMore() {
        this.activity.loadInstitutions(false, false);
    }
}
