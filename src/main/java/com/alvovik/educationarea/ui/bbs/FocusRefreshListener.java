/*
 * Requests the same follower-list endpoint as FansRefreshListener but with type segment 2,
 * followed by user id, page limit and offset.
 */
package com.alvovik.educationarea.ui.bbs;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.BbsFansRequest;
import com.alvovik.educationarea.widget.refreshview.RefreshListener;

class FocusRefreshListener implements RefreshListener {

    final BbsFocusActivity activity;

    FocusRefreshListener(BbsFocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Offset 0 with what 1 reloads the list from the start.
        new BbsFansRequest(activity, activity.handler, ApiUrls.myFollowerListUrl + "2/" + activity.userId + "/" + activity.getResources().getInteger(R.integer.limit) + "/0", 1);
    }

    @Override
    public void onLoadMore() {
        // The offset is the count already loaded, so with 20 shown the next page starts at 20;
        // what 2 appends.
        new BbsFansRequest(activity, activity.handler, ApiUrls.myFollowerListUrl + "2/" + activity.userId + "/" + activity.getResources().getInteger(R.integer.limit) + "/" + activity.adapter.getDataList().size(), 2);
    }

}
