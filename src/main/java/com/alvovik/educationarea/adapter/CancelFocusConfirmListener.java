/*
 * Confirm callback for the unfollow dialog opened by FollowClickListener. It builds the unfollow
 * request for that listener's row and then dismisses the adapter's shared dialog.
 */
package com.alvovik.educationarea.adapter;

import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.BbsReplyRequest;
import com.alvovik.educationarea.ui.dialog.CancelFocusConfirmCallback;

class CancelFocusConfirmListener implements CancelFocusConfirmCallback {
	final FollowClickListener parentListener;

	CancelFocusConfirmListener(FollowClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onClickConfrim() {
		// Path ends in /0 for the followed row being confirmed, where the direct tap in
		// FollowClickListener uses /1. The request gets the adapter's activity and handler with
		// the same code 3.
		new BbsReplyRequest(parentListener.adapter.adapter, parentListener.adapter.handler,
				ApiUrls.followUserUrl + parentListener.fans.getUser_id() + "/0", 3);
		// Dismisses the adapter's single shared dialog, which stays cached for the next tap.
		parentListener.adapter.cancelFocusDialog.dismiss();
	}
}
