/*
 * Adapts refresh-view gestures to InstitutionCommFragment.requestComments: a pull-down refresh
 * passes true as the first argument and load-more passes false, with the second argument false in
 * both.
 */
package com.alvovik.educationarea.ui.home;

import com.alvovik.educationarea.widget.refreshview.RefreshListener;

class InstitutionCommRefreshListener
    implements RefreshListener
{

    final InstitutionCommFragment fragment;

    InstitutionCommRefreshListener(InstitutionCommFragment institutioncommfragment)
    {
        
        super();
        fragment = institutioncommfragment;
    }

    public void onLoadMore()
    {
        fragment.requestComments(false, false);
    }

    public void onRefresh()
    {
        fragment.requestComments(true, false);
    }
}
