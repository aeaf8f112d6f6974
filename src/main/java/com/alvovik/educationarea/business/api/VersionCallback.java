/*
 * Passes HTTP client events to a VersionRequest. Start is signalled only when showProgress is
 * true, and failure text, error numbers and successes are all logged before the request handles
 * them.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.util.Logger;

class VersionCallback extends Callback {
	final VersionRequest owner;

	VersionCallback(VersionRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onStart() {
		// When the check runs with showProgress false, the handler gets only the final result.
		if (owner.showProgress)
			owner.notifyStart(owner.handler);
	}

	@Override
	public void onFailure(String result, int errorNo) {
		Logger.debug("onFailure:" + result);
		Logger.debug("onFailure:" + errorNo);
		owner.handleFailure(owner.context, owner.handler, result, errorNo);
	}

	@Override
	public void onSuccess(String result) {
		Logger.debug("success:" + result);
		owner.handleSuccess(owner.context,owner. handler, result);
	}

}
