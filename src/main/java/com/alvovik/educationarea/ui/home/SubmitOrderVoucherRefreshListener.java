/*
 * Sends pull-to-refresh to activity.requestVouchers(true) and load-more to requestVouchers(false);
 * only the flag differs.
 */
package com.alvovik.educationarea.ui.home;

import com.alvovik.educationarea.widget.refreshview.RefreshListener;

class SubmitOrderVoucherRefreshListener implements RefreshListener {
    final SubmitOrderVoucherActivity activity;
    SubmitOrderVoucherRefreshListener(SubmitOrderVoucherActivity activity){
        this.activity = activity;
    }
    @Override
    public void onRefresh() {
        this.activity.requestVouchers(true);
    }

    @Override
    public void onLoadMore() {
        this.activity.requestVouchers(false);
    }
}
