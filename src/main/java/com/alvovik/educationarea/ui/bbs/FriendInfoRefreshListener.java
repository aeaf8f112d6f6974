/*
 * Supplies refresh and load-more requests for the friend's post list in BbsFriendInfoActivity.
 * Both send a BbsHomeRequest built as postsUrl + friend user id + "/" + page size + "/" + offset.
 */
package com.alvovik.educationarea.ui.bbs;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.BbsHomeRequest;
import com.alvovik.educationarea.widget.refreshview.RefreshListener;

class FriendInfoRefreshListener implements RefreshListener {
    final BbsFriendInfoActivity activity;

    FriendInfoRefreshListener(BbsFriendInfoActivity act) {
      activity = act;
    }

    @Override
    public void onRefresh() {
        // A refresh always starts at offset 0 and uses code 1, so the handler can tell it apart
        // from an append.
        new BbsHomeRequest(activity ,activity.handler, ApiUrls.postsUrl + activity.friendObj.getUser_id()+"/"+ activity.getResources().getInteger(R.integer.page_size)+"/0",1);

    }

    @Override
    public void onLoadMore() {
        // The offset is the number of posts already in the adapter. With page size 10 and 20
        // loaded, the URL ends "/10/20". Code 2 marks an append.
        new BbsHomeRequest(activity ,activity.handler, ApiUrls.postsUrl + activity.friendObj.getUser_id()+"/"+ activity.getResources().getInteger(R.integer.page_size)+"/"+activity.adapter.getDataList().size(),2);

    }
}
