/*
 * Relays events to its GetUrlTask. It always sends the start notice. Failures log both code and
 * body, and successes log the body before the task's handleSuccess receives it with the task's
 * context and Handler.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.util.Logger;

class GetUrlCallback extends Callback {
	final GetUrlTask owner;

	GetUrlCallback(GetUrlTask owner) {
		this.owner = owner;
	}

	@Override
	public void onStart() {
		owner.notifyStart(owner.handler);
	}

	@Override
	public void onFailure(String str, int code) {
		Logger.debug("onFailure:" + code);
		// The body is logged too, which helps diagnose a failure code.
		Logger.debug("onFailure:" + str);
		owner.handleFailure(owner.context, owner.handler, str, code);
	}

	@Override
	public void onSuccess(String str) {
		Logger.debug("result:" + str);
		owner.handleSuccess(owner.context, owner.handler, str);
	}
	
}
