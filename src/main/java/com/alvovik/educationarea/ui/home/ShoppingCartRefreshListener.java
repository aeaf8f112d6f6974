/*
 * Calls activity.loadCart(true, false) on pull-to-refresh and loadCart(false, false) on load-more.
 */
package com.alvovik.educationarea.ui.home;

import com.alvovik.educationarea.widget.refreshview.RefreshListener;

class ShoppingCartRefreshListener implements RefreshListener {

    final ShoppingCartActivity activity;
    ShoppingCartRefreshListener(ShoppingCartActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.loadCart(true, false);
    }

    @Override
    public void onLoadMore() {
        this.activity.loadCart(false, false);
    }
}
