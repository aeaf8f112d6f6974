/*
 * Handles the confirm button of BbsFriendInfoActivity's cancel-focus dialog. It creates a
 * BbsReplyRequest to followUserUrl plus the friend's user id and "/0", with code 4 on the
 * activity's handler, and then dismisses the dialog.
 */
package com.alvovik.educationarea.ui.bbs;

import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.BbsReplyRequest;
import com.alvovik.educationarea.ui.dialog.CancelFocusConfirmCallback;

class FriendInfoDeleteConfirmListener implements CancelFocusConfirmCallback {
    final BbsFriendInfoActivity activity;

    FriendInfoDeleteConfirmListener(BbsFriendInfoActivity act) {
      activity = act;
    }

    @Override
    public void onClickConfrim() {
        new BbsReplyRequest(activity, activity.handler,
                ApiUrls.followUserUrl + activity.friendInfo.getUser_id() + "/0", 4);
        activity.cancelFocusDialog.dismiss();
    }
}
