/*
 * Connects HomeOffSaleCurriculumActivity's refresh view so that a pull-down calls loadData(true);
 * the load-more callback is empty and does nothing.
 */
package com.alvovik.educationarea.ui.home;

import com.alvovik.educationarea.widget.refreshview.RefreshListener;

class OffSaleRefreshListener
    implements RefreshListener
{

    final HomeOffSaleCurriculumActivity activity;

    OffSaleRefreshListener(HomeOffSaleCurriculumActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onLoadMore()
    {
    }

    public void onRefresh()
    {
        activity.loadData(true);
    }
}
