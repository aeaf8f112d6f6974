/*
 * Hooks HomeNewCustomerActivity's refresh view so that a pull-down calls loadData(true); the
 * load-more callback has no effect.
 */
package com.alvovik.educationarea.ui.home;

import com.alvovik.educationarea.widget.refreshview.RefreshListener;

class NewCustomerRefreshListener
    implements RefreshListener
{

    final HomeNewCustomerActivity activity;

    NewCustomerRefreshListener(HomeNewCustomerActivity activity)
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
