/*
 * Sends pull-to-refresh to fragment.loadInstitutions(true, false) and load-more to
 * loadInstitutions(false, false); the first flag is the only difference between the two calls.
 */
package com.alvovik.educationarea.ui.home;

import com.alvovik.educationarea.widget.refreshview.RefreshListener;

class HomeInstitutionRefreshListener implements RefreshListener {
    final HomeInstitutionFragment fragment;
    HomeInstitutionRefreshListener(HomeInstitutionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.loadInstitutions(true, false);
    }

    @Override
    public void onLoadMore() {
        this.fragment.loadInstitutions(false, false);
    }
}
