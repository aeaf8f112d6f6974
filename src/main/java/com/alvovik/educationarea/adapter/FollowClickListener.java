/*
 * Click handler for one BbsFansAdapter row's follow icon. It first records the row as the
 * adapter's clickedPosition. If the row is already followed, it opens the adapter's shared
 * CancelFocusDialog and wires its confirm button to a CancelFocusConfirmListener. Otherwise it
 * builds a follow request itself, unless the row is the logged-in user.
 */
package com.alvovik.educationarea.adapter;

import android.view.View;

import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.BbsReplyRequest;
import com.alvovik.educationarea.model.BbsFansObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.dialog.CancelFocusDialog;
import com.alvovik.educationarea.util.AppPreferences;

class FollowClickListener implements View.OnClickListener{
	final BbsFansAdapter adapter;
	final int position;
	final BbsFansObj fans;

	FollowClickListener(BbsFansAdapter adapter, int position, BbsFansObj fans) {
		this.adapter = adapter;
		this.position = position;
		this.fans = fans;
	}

	@Override
	public void onClick(View view) {
		// Recorded before any branch, so it changes even when the tap ends up doing nothing.
		adapter.clickedPosition = position;
		// Unfollowed rows are followed at once with a /1 request, unless the row's user_id equals
		// the USER_ID saved in AppPreferences; then the tap does nothing. A null user_id throws
		// there.
		if (fans.getIs_follow() == 1) {
			// One dialog per adapter, created on the first unfollow tap and reused afterwards.
			if (adapter.cancelFocusDialog == null) {
				adapter.cancelFocusDialog = new CancelFocusDialog();
			}
			adapter.cancelFocusDialog.show(
					((BaseActivity) adapter.adapter).getSupportFragmentManager(),
					"cancelfocus");
			// The confirm callback is replaced on every show, so it carries this listener and
			// therefore this row's user.
			adapter.cancelFocusDialog
					.setOnCancelFocusListener(new CancelFocusConfirmListener(this));
		} else if (!fans.getUser_id().equals(
				AppPreferences.getInstance(adapter.adapter).getString(
						"USER_ID"))) {
			// 不能关注自己
			new BbsReplyRequest(adapter.adapter, adapter.handler,
					ApiUrls.followUserUrl + fans.getUser_id() + "/1", 3);
		}
	}
}
