package com.alvovik.educationarea.ui.message;

import android.content.Intent;

/**
 * Compresses and uploads the picture chosen from the gallery, off the main thread. Without a
 * choice (the gallery was cancelled) it only closes the progress dialog.
 */
class LocalPictureThread extends Thread {

	@Override
	public void run() {
		if (data != null && data.getData() != null) {
			activity.loadPictureFromUri(data.getData());
		} else {
			activity.handler.sendEmptyMessage(ChatActivity.MSG_CLOSE_PROGRESS);
		}
	}

	final ChatActivity activity;
	final Intent data;

	LocalPictureThread(ChatActivity activity, Intent data) {
		this.activity = activity;
		this.data = data;
	}
}
