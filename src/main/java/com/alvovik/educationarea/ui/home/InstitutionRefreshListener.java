/*
 * Forwards refresh-view gestures to InstitutionActivity.loadData, passing true for a pull-down
 * refresh and false for load-more, with the second argument false in both cases.
 */
package com.alvovik.educationarea.ui.home;

import com.alvovik.educationarea.widget.refreshview.RefreshListener;

class InstitutionRefreshListener
    implements RefreshListener
{

    final InstitutionActivity activity;

    InstitutionRefreshListener(InstitutionActivity institutionactivity)
    {
        
        super();
        activity = institutionactivity;
    }

    public void onLoadMore()
    {
    	activity.loadData(false, false);
    }

    public void onRefresh()
    {
    	activity.loadData(true, false);
    }
}
