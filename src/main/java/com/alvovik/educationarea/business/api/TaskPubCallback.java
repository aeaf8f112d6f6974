/*
 * Relays failure and success from the HTTP client to one TaskPubRequest, with the context and
 * handler it holds, logging each first; it never calls notifyStart, so no start message comes from
 * here.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.util.Logger;

class TaskPubCallback extends Callback {
	final TaskPubRequest owner;

	TaskPubCallback(TaskPubRequest request) {
		owner = request;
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
