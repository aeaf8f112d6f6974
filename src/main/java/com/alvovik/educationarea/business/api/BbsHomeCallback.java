/*
 * Forwards the HTTP events of a BbsHomeRequest into it, using that request's context and handler,
 * so the callback keeps no state beyond its owner reference.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.util.Logger;

/**
 * Relays HTTP events for a BbsHomeRequest back into it.
 */
class BbsHomeCallback extends Callback {
	final BbsHomeRequest owner;

	BbsHomeCallback(BbsHomeRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onStart() {
		// The start message is sent unconditionally, since this request type has no showProgress
		// switch.
		owner.notifyStart(owner.handler);
	}

	@Override
	public void onFailure(String result, int errorNo) {
		Logger.debug("onFailure:" + errorNo);
		owner.handleFailure(owner.context, owner.handler, result, errorNo);
	}

	@Override
	public void onSuccess(String result) {
		Logger.debug("onSuccess:" + result);
		owner.handleSuccess(owner.context, owner.handler, result);
	}
}
