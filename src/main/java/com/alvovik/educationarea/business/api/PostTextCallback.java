/*
 * Routes HTTP client events to a PostTextRequest. Start depends on showProgress, and failures are
 * logged under the request's class-name tag before they are handed on.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.util.Logger;

class PostTextCallback extends Callback {
	final PostTextRequest owner;

	PostTextCallback(PostTextRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onStart() {
		if (owner.showProgress)
			owner.notifyStart(owner.handler);
	}

	@Override
	public void onFailure(String result, int errorNo) {
		Logger.debug(PostTextRequest.TAG+":onFailure:" + errorNo);
		Logger.debug(PostTextRequest.TAG+":onFailure:" + result);
		owner.handleFailure(owner.context, owner.handler, result, errorNo);
	}

	@Override
	public void onSuccess(String result) {
		// Success is passed on without logging, unlike the failure path.
		owner.handleSuccess(owner.context, owner.handler, result);
	}

}
