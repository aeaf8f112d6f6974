/*
 * Marks the next reply in BbsDetailActivity as a reply to the post itself rather than to a
 * comment, then focuses the send box and raises the keyboard.
 */
package com.alvovik.educationarea.ui.bbs;

import android.view.View;

class CommentClickListener implements View.OnClickListener {
	
	private final BbsDetailActivity activity;

	CommentClickListener(BbsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.isReplyToPost = true;
		activity.focusAndShowKeyboard(activity.sendEdit);
		
	}

}
