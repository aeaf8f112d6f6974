package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.util.Logger;

class TaskPublishCallback extends Callback {
	final TaskPublishRequest owner;

	TaskPublishCallback(TaskPublishRequest request) {
		owner = request;
	}

	/**
	 * Sends the start message (what 0), so the screen shows its progress dialog while posting.
	 */
	public void onStart() {
		owner.notifyStart(owner.handler);
	}

	public void onFailure(String errMsg, int code) {
		Logger.debug("onFailure:" + code);
		owner.handleFailure(owner.context, owner.handler, errMsg, code);
	}

	public void onSuccess(String result) {
		Logger.debug("onSuccess:" + result);
		owner.handleSuccess(owner.context, owner.handler, result);
	}
}
