/*
 * On confirm, builds a BbsReplyRequest from the adapter's activity and handler. Its URL is the
 * follow path plus the user id and "/0", and it also takes the value 3. The adapter's dialog is
 * dismissed afterwards.
 */
package com.alvovik.educationarea.adapter;

import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.BbsReplyRequest;
import com.alvovik.educationarea.ui.dialog.CancelFocusConfirmCallback;

class ConfirmListener implements CancelFocusConfirmCallback {
	final UnfollowClickListener listener;

	ConfirmListener(UnfollowClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClickConfrim() {

		// 取消关注
		BbsReplyRequest request = new BbsReplyRequest(listener.adapter.activity, listener.adapter.handler,
				ApiUrls.followUserUrl + listener.fans.getUser_id() + "/" + "0", 3);

		listener.adapter.cancelFocusDialog.dismiss();
	}
}
