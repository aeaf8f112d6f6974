package com.alvovik.educationarea.ui.message;

import com.alvovik.educationarea.util.TimeOutTimer;

/**
 * The recording reached its longest length: the hint changes so the user lets go to send it.
 */
class VoiceTimeOutListener implements TimeOutTimer.OnTimeOutListener {

	@Override
	public void onTimeOut() {
		activity.handler.sendEmptyMessage(ChatActivity.MSG_RECORD_TIMEOUT);
	}

	final ChatActivity activity;

	VoiceTimeOutListener(ChatActivity activity) {
		this.activity = activity;
	}
}
