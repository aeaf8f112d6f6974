/*
 * Sends pull-to-refresh to activity.requestVouchers(true) and load-more to requestVouchers(false),
 * so the flag alone separates the two gestures.
 */
package com.alvovik.educationarea.ui.home;

import com.alvovik.educationarea.widget.refreshview.RefreshListener;

class ShortcutPayVoucherRefreshListener implements RefreshListener {

    final ShortcutPayVoucherActivity activity;

    ShortcutPayVoucherRefreshListener(ShortcutPayVoucherActivity activity) {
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
