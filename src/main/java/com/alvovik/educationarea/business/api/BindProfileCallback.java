/*
 * Adapts HTTP client events to a BindProfileRequest. Start is signalled only when the request
 * asked for progress, and failure and success text are logged before the request's handlers
 * receive them.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.util.Logger;

class BindProfileCallback extends Callback {
	final BindProfileRequest owner;

	BindProfileCallback(BindProfileRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onStart() {
		if (owner.showProgress)
			owner.notifyStart(owner.handler);
	}

	@Override
	public void onFailure(String result, int errorNo) {
		Logger.debug("onFailure:" + errorNo);
		// Both the error number and the raw failure text are logged before the request's context
		// and handler are passed along with them.
		Logger.debug("onFailure:" + result);
		owner.handleFailure(owner.context, owner.handler, result, errorNo);
	}

	@Override
	public void onSuccess(String result) {
		Logger.debug("result:" + result);
		owner.handleSuccess(owner.context,owner. handler, result);
	}

}
