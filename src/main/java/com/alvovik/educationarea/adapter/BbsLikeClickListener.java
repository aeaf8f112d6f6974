/*
 * Toggles the current user's like on a post when its like area is tapped. Logged-in users flip
 * like_tag, adjust the count locally, build a HeadlessRequest to the praise URL ending in /1 or
 * /0, and redraw the list; anyone else is sent to tokenInvalid.
 */
package com.alvovik.educationarea.adapter;

import android.view.View;

import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.HeadlessRequest;
import com.alvovik.educationarea.model.BbsObj;
import com.alvovik.educationarea.ui.BaseActivity;

class BbsLikeClickListener implements View.OnClickListener {
    final BbsListAdapter2 adapter;
    final BbsObj bbsObj;

    BbsLikeClickListener(BbsListAdapter2 adapter, BbsObj item) {
        this.adapter = adapter;
        this.bbsObj = item;
    }

    @Override
    public void onClick(View v) {
        if (((BaseActivity) adapter.activity).isLogin()) {
            if (bbsObj.getLike_tag() == 1) {
                // Unliking needs a positive count, so the count cannot drop below zero; example:
                // like_tag 1 and likes 5 become like_tag 0 and likes 4, with the URL ending in the
                // post id and /0, while likes 0 leaves everything as it is.
                if (bbsObj.getLikes() > 0) {
                    // 表示之前点过赞
                    bbsObj.setLike_tag(0);
                    bbsObj.setLikes(bbsObj.getLikes() - 1);
                    new HeadlessRequest(adapter.activity, adapter.handler,
                            ApiUrls.updatePostPraiseUrl + bbsObj.get_id() + "/0");
                }
            } else {
                // Liking sets the tag to 1 and adds one, e.g. likes 4 becomes 5, with the URL
                // ending in /1.
                bbsObj.setLike_tag(1);
                bbsObj.setLikes(bbsObj.getLikes() + 1);
                new HeadlessRequest(adapter.activity, adapter.handler,
                        ApiUrls.updatePostPraiseUrl + bbsObj.get_id() + "/1");
            }
            // Runs whenever the user is logged in, even when nothing changed, so the row rebinds
            // with the new tag and count.
            adapter.notifyDataSetChanged();
        } else {
            ((BaseActivity) adapter.activity).tokenInvalid();
        }
    }
}
