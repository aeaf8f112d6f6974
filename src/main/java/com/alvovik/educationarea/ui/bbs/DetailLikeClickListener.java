/*
 * Toggles the like on the post shown in BbsDetailActivity. It updates the post and likesCount at
 * once and sends a HeadlessRequest without waiting for the reply.
 */
package com.alvovik.educationarea.ui.bbs;

import android.view.View;

import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.HeadlessRequest;

class DetailLikeClickListener implements View.OnClickListener {
    final BbsDetailActivity activity;

    DetailLikeClickListener(BbsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        if (activity.isLogin()) {
            // 是否 已点赞
            if (activity.post.getLike_tag() == 1) {
                // 判断点赞数是否大于0
                if (activity.post.getLikes() > 0) {
                    // 取消点赞
                    activity.post.setLike_tag(0);
                    // Unliking happens only when likes is above 0, so the count never drops below
                    // 0; a liked post with 0 likes is left unchanged.
                    activity.post.setLikes(activity.post.getLikes() - 1);
                    // The last path segment is 0 to unlike and 1 to like.
                    new HeadlessRequest(activity, activity.handler, ApiUrls.updatePostPraiseUrl + activity.post.get_id() + "/" + "0");
                }
            } else {
                activity.post.setLike_tag(1);
                // Example: likes 4 with like_tag 0 becomes like_tag 1 and likes 5, and the request
                // ends in /1.
                activity.post.setLikes(activity.post.getLikes() + 1);
                new HeadlessRequest(activity, activity.handler, ApiUrls.updatePostPraiseUrl + activity.post.get_id() + "/" + "1");
            }
            // Rewritten on every logged-in tap, even when nothing changed.
            activity.likesCount.setText(activity.post.getLikes() + "");
        } else {
            activity.tokenInvalid();
        }
    }

}
