package com.alvovik.educationarea.ui.message;

/**
 * Compresses and uploads the photo just taken, off the main thread. Without a photo (the camera
 * was cancelled) it only closes the progress dialog.
 */
class CameraPictureThread extends Thread {

	@Override
	public void run() {
		if (activity.cameraFile != null && activity.cameraFile.exists()) {
			activity.sendPicture(activity.cameraFile.getAbsolutePath());
		} else {
			activity.handler.sendEmptyMessage(ChatActivity.MSG_CLOSE_PROGRESS);
		}
	}

	final ChatActivity activity;

	CameraPictureThread(ChatActivity activity) {
		this.activity = activity;
	}
}
