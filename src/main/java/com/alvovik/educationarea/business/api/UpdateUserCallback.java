/*
 * Relays events to its UpdateUserTask. The start notice depends on showLoading, and failures log
 * code and body. Success is passed to the task's handleSuccess with its context and Handler
 * without logging.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.util.Logger;

class UpdateUserCallback extends Callback {
	final UpdateUserTask owner;

	UpdateUserCallback(UpdateUserTask owner) {
		this.owner = owner;
	}

	@Override
	public void onStart() {
		// False keeps the start notice from being sent.
		if(owner.showLoading){
			owner.notifyStart(owner.handler);
		}
	}

	@Override
	public void onFailure(String str, int code) {
		Logger.debug("onFailure:" + code);
		Logger.debug("onFailure:" + str);
		owner.handleFailure(owner.context, owner.handler, str, code);
	}

	@Override
	public void onSuccess(String str) {
		owner.handleSuccess(owner.context, owner.handler, str);
	}
}
