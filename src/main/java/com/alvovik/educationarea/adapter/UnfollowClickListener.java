/*
 * Click handler for one BbsFocusAdapter row's icon. It records the row in clickedPosition. A
 * followed row opens the adapter's shared CancelFocusDialog with a ConfirmListener built from this
 * listener. An unfollowed row gets a direct /1 follow request, unless it is the logged-in user's
 * own row.
 */
package com.alvovik.educationarea.adapter;

import android.view.View;

import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.BbsReplyRequest;
import com.alvovik.educationarea.model.BbsFansObj;
import com.alvovik.educationarea.ui.dialog.CancelFocusDialog;
import com.alvovik.educationarea.util.AppPreferences;

class UnfollowClickListener implements View.OnClickListener{
	final BbsFocusAdapter adapter;
	final int position;
	final BbsFansObj fans;

	UnfollowClickListener(BbsFocusAdapter adapter, int position, BbsFansObj fans) {
		this.adapter = adapter;
		this.position = position;
		this.fans = fans;
	}

	@Override
	public void onClick(View view) {
		// Written before branching, so it updates even when the tap is ignored.
		adapter.clickedPosition = position;
		// Anything but is_follow == 1 goes to the follow branch, which compares user_id with the
		// stored USER_ID and throws if user_id is null.
		if (fans.getIs_follow() == 1) {
			// Lazily created on the first tap and then shared by every row of this adapter.
			if (adapter.cancelFocusDialog == null) {
				adapter.cancelFocusDialog = new CancelFocusDialog();
			}
			// Shown through the adapter's FragmentActivity directly, without the BaseActivity cast
			// that FollowClickListener uses.
			adapter.cancelFocusDialog.show(adapter.activity.getSupportFragmentManager(),
					"cancelfocus");
			// The callback is set anew on each show, so it always refers to the row just tapped.
			adapter.cancelFocusDialog
					.setOnCancelFocusListener(new ConfirmListener(this));
		} else if (!fans.getUser_id().equals(
				AppPreferences.getInstance(adapter.activity).getString("USER_ID"))) {
			// 不能关注自己
			new BbsReplyRequest(adapter.activity, adapter.handler,
					ApiUrls.followUserUrl + fans.getUser_id() + "/1", 3);
		}
	}
}
