/*
 * Connects HTTP client events to a ConsultCommCreateRequest. Start reaches the handler only when
 * showProgress is true, and results are logged and then passed to the request.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.util.Logger;

class ConsultCommCreateCallback extends Callback {
	final ConsultCommCreateRequest owner;

	ConsultCommCreateCallback(ConsultCommCreateRequest owner) {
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
		// A second log line records the failure text as well as the error number, under a separate
		// label.
		Logger.debug("onFailure_str:" + result);
		owner.handleFailure(owner.context, owner.handler, result, errorNo);
	}

	@Override
	public void onSuccess(String result) {
		Logger.debug("onSuccess:"+result);
		owner.handleSuccess(owner.context,owner. handler, result);
	}

}
