/*
 * Supplies refresh and load-more requests for the user's own posts. The URL is myPostsUrl + page
 * size + "/" + offset, with no user id segment.
 */
package com.alvovik.educationarea.ui.bbs;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.BbsListRequest;
import com.alvovik.educationarea.widget.refreshview.RefreshListener;

class MyPostsRefreshListener implements RefreshListener {
    final BbsMyPostsActivity activity;

    MyPostsRefreshListener(BbsMyPostsActivity act) {
      activity = act;
    }

    @Override
    public void onRefresh() {
        new BbsListRequest(activity , activity.handler,ApiUrls.myPostsUrl + activity.getResources().getInteger(R.integer.page_size)+"/0",1);
    }

    @Override
    public void onLoadMore() {
        // The offset is the number of posts already loaded, so page size 10 with 10 posts gives
        // "10/10". Code 2 means append.
        new BbsListRequest(activity , activity.handler,ApiUrls.myPostsUrl + activity.getResources().getInteger(R.integer.page_size)+"/"+activity.adapter.getDataList().size(),2);
    }
}
