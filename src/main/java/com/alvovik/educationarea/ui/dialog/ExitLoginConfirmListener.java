/*
 * Performs logout on confirm. It clears the stored user info through the owning dialog's activity,
 * broadcasts a refresh action for screens that show user counts, finishes that activity, and
 * finally notifies the dialog's optional listener.
 */
package com.alvovik.educationarea.ui.dialog;

import android.content.DialogInterface;
import android.content.Intent;

import com.alvovik.educationarea.logic.UserInfoStore;

class ExitLoginConfirmListener implements DialogInterface.OnClickListener {
    ExitLoginConfirmListener(ExitLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // User info is cleared first, so anything that reacts to the broadcast below already sees
        // the emptied data.
        UserInfoStore.clearUserInfo(ExitLoginConfirmListener.this.dialog.getActivity());
        //清空个人资料，退出的时候需要通知
        /**本地用户数量数据刷新*/
        Intent permenRefreshUser = new Intent("BROADCAST_USER_MY_NUM_ACTIVITY");
        ExitLoginConfirmListener.this.dialog.getActivity().sendBroadcast(permenRefreshUser);
        ExitLoginConfirmListener.this.dialog.getActivity().finish();
        // The listener is optional; clearing, broadcasting and finishing all happen whether or not
        // it is set.
        if (ExitLoginConfirmListener.this.dialog.listener != null) {
            ExitLoginConfirmListener.this.dialog.listener.onExitLoginComplete();
        }
    }

    final ExitLoginDialog dialog;
}
