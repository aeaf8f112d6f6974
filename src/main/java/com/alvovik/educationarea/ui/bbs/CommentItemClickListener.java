/*
 * When a comment row is tapped in BbsDetailActivity, it stores that comment as the reply target,
 * clears the reply-to-post flag and opens the keyboard on the send box.
 */
package com.alvovik.educationarea.ui.bbs;

import android.view.View;
import android.widget.AdapterView;

import com.alvovik.educationarea.model.BbsCommObj;
import com.alvovik.educationarea.util.LogUtil;

class CommentItemClickListener implements AdapterView.OnItemClickListener {

	private final BbsDetailActivity activity;
	
	CommentItemClickListener(BbsDetailActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list has two rows ahead of the first comment, so row position 2 maps to data index
		// 0.
		activity.selectedPosition = position - 2;
		LogUtil.logInfo("mBbsCommObj_item:" + activity.selectedPosition);

		activity.selectedComment = (BbsCommObj) activity.adapter
				.getDataList().get(activity.selectedPosition);
		// With this flag false, the reply is aimed at selectedComment instead of the post.
		activity.isReplyToPost = false;
		activity.focusAndShowKeyboard(activity.sendEdit);
	}
	
}
