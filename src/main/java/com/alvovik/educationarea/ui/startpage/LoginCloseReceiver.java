/*
 * Reacts to a broadcast whose action is BROADCAST_CLOSE_LOGIN_PROGRESS_ACTIVITY by sending an
 * empty message with what 2 to the login activity's handler; any other action is ignored.
 */
package com.alvovik.educationarea.ui.startpage;

import android.content.Context;
import android.content.Intent;

import com.alvovik.educationarea.logic.BroadcastCallback;
import com.alvovik.educationarea.util.Logger;

// 关闭进度条接收方法
class LoginCloseReceiver implements BroadcastCallback {

	final LoginActivity activity;

	LoginCloseReceiver(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		if (action.equals("BROADCAST_CLOSE_LOGIN_PROGRESS_ACTIVITY")) {
			Logger.D("关闭进度条关闭进度条");
			// The work runs later on the handler's thread, not inside this callback.
			activity.handler
					.sendEmptyMessage(2);
		}
	}

}
