/*
 * Relays the HTTP client's start, failure and success events for an ActiveApplyStatusRequest back
 * to that request. Start is always signalled, and each result is logged before it is handed on.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.util.Logger;

class ApiCallback extends Callback {
	final ActiveApplyStatusRequest owner;

	ApiCallback(ActiveApplyStatusRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onStart() {
		owner.notifyStart(owner.handler);
	}

	@Override
	public void onFailure(String result, int errorNo) {
		Logger.debug("onFailure:" + errorNo);
		// The request's own context and handler travel with the server text and error number, so
		// the request needs no other state to report the failure.
		owner.handleFailure(owner.context, owner.handler, result, errorNo);
	}

	@Override
	public void onSuccess(String result) {
		Logger.debug("onSuccess:"+result);
		owner.handleSuccess(owner.context,owner. handler, result);
	}

}
