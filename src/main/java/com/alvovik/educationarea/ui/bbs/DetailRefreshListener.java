/*
 * Builds paged detail requests for the post in BbsDetailActivity. The path is post id, then page
 * limit, then offset.
 */
package com.alvovik.educationarea.ui.bbs;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.BbsDetailTask;
import com.alvovik.educationarea.widget.refreshview.RefreshListener;

class DetailRefreshListener implements RefreshListener {

    final BbsDetailActivity activity;

    DetailRefreshListener(BbsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Offset 0 with what 1 reloads from the top.
        new BbsDetailTask(activity, activity.handler, ApiUrls.findPostByIdUrl + activity.post.get_id() + "/" + activity.getResources().getInteger(R.integer.limit) + "/" + "0", 1);
    }

    @Override
    public void onLoadMore() {
        // The offset is the number of comments already loaded, so with 20 shown the next page
        // starts at 20; what 2 marks it as an append.
        new BbsDetailTask(activity, activity.handler, ApiUrls.findPostByIdUrl + activity.post.get_id() + "/" + activity.getResources().getInteger(R.integer.limit) + "/" + activity.commentAdapter.getDataList().size(), 2);
    }

}
