/*
 * Toggles the like on the post shown in BbsDetailActivity. It flips like_tag and changes the like
 * count locally, sends the new state through UrlRequestTask with code 100, and then shows the
 * count.
 */
package com.alvovik.educationarea.ui.bbs;

import android.view.View;

import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.task.UrlRequestTask;

class LikeClickListener implements View.OnClickListener {

	private final BbsDetailActivity activity;

	LikeClickListener(BbsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String url = null;
		if (activity.bbsObj.getLike_tag() == 1) {
			// Unliking happens only while the count is above zero. With tag 1 and zero likes,
			// nothing changes and no request is sent.
			if (activity.bbsObj.getLikes() > 0) {
				activity.bbsObj.setLike_tag(0);
				activity.bbsObj.setLikes(activity.bbsObj.getLikes() - 1);
				// The URL ends with the post id followed by 0 for an unlike or 1 for a like.
				url = ApiUrls.BBS_LIKE + activity.bbsObj.get_id() + "/"
						+ 0;
				new UrlRequestTask(activity, activity.handler, url, 100);
			}
		} else {
			activity.bbsObj.setLike_tag(1);
			activity.bbsObj.setLikes(activity.bbsObj.getLikes() + 1);
			url = ApiUrls.BBS_LIKE + activity.bbsObj.get_id() + "/"
					+ 1;
			new UrlRequestTask(activity, activity.handler, url, 100);
		}
		// The count text is redrawn in every case, including when no request was sent.
		activity.likesText.setText(activity.bbsObj.getLikes()+"");
	}

}
