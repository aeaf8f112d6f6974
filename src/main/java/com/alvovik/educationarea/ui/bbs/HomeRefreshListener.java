/*
 * Supplies refresh and load-more requests for the home post list. The URL is postsUrl + "0/" +
 * page size + "/" + offset, so it uses a fixed "0" where the friend list puts a user id.
 */
package com.alvovik.educationarea.ui.bbs;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.BbsHomeRequest;
import com.alvovik.educationarea.widget.refreshview.RefreshListener;

class HomeRefreshListener implements RefreshListener {
    final BbsHomeFragment fragment;

    HomeRefreshListener(BbsHomeFragment frag) {
      fragment = frag;
    }

    @Override
    public void onRefresh() {
        new BbsHomeRequest(fragment.getActivity(), fragment.handler, ApiUrls.postsUrl + "0/" + fragment.getResources().getInteger(R.integer.page_size) + "/" + 0, 1);

    }

    @Override
    public void onLoadMore() {
        // With page size 10 and 30 posts shown, the offset segment is "30". Code 2 asks the
        // handler to append the results.
        new BbsHomeRequest(fragment.getActivity(), fragment.handler, ApiUrls.postsUrl + "0/" + fragment.getResources().getInteger(R.integer.page_size) + "/" + fragment.adapter.getDataList().size(), 2);
    }
}
