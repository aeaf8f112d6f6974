/*
 * Relays events to its GetSimpleTask. Unlike the flag-gated callbacks, it sends the start notice
 * on every request. It logs the failure code or success body before calling the task's handlers
 * with its context and Handler.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.util.Logger;

class GetSimpleCallback extends Callback {
	final GetSimpleTask owner;

	GetSimpleCallback(GetSimpleTask owner) {
		this.owner = owner;
	}

	@Override
	public void onStart() {
		// Unconditional, because GetSimpleTask has no loading flag.
		owner.notifyStart(owner.handler);
	}

	@Override
	public void onFailure(String str, int code) {
		Logger.debug("onFailure:" + code);
		owner.handleFailure(owner.context, owner.handler, str, code);
	}

	@Override
	public void onSuccess(String str) {
		Logger.debug("onSuccess:" + str);
		owner.handleSuccess(owner.context, owner.handler, str);
	}
}
