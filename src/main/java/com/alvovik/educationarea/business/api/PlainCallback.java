/*
 * Forwards every client hook of a PlainRequest. Start always posts the what-0 message, and failure
 * and success go to the request's BaseRequest handling with its context and handler.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.util.Logger;

class PlainCallback extends Callback {
	final PlainRequest owner;

	PlainCallback(PlainRequest request) {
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

	public void onStart() {
		owner.notifyStart(owner.handler);
	}
}
