/*
 * Passes events to its RegisterTask. It always sends the start notice. Failures log code and body,
 * and successes log the body before they go to the task's handleSuccess with its context and
 * Handler.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.util.Logger;

class RegisterCallback extends Callback {
	final RegisterTask owner;

	RegisterCallback(RegisterTask owner) {
		this.owner = owner;
	}

	@Override
	public void onStart() {
		// No loading flag exists on RegisterTask, so this always runs.
		owner.notifyStart(owner.handler);
	}

	@Override
	public void onFailure(String str, int code) {
		Logger.debug("onFailure:" + code);
		Logger.debug("onFailure:" + str);
		owner.handleFailure(owner.context, owner.handler, str, code);
	}

	@Override
	public void onSuccess(String str) {
		Logger.debug("result:" + str);
		owner.handleSuccess(owner.context, owner.handler, str);
	}
	
}
