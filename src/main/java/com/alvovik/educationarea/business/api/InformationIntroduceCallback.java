/*
 * Relays the HTTP client's start, failure and success events for one InformationIntroduceRequest
 * back to that request, with the context and handler it holds, logging the failure code or raw
 * result before passing it on.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.util.Logger;

class InformationIntroduceCallback extends Callback {
	final InformationIntroduceRequest owner;

	InformationIntroduceCallback(InformationIntroduceRequest request) {
		owner = request;
	}

	public void onStart() {
		if (owner.showProgress) {
			owner.notifyStart(owner.handler);
		}
	}

	public void onFailure(String errMsg, int code) {
		Logger.debug("onFailure:" + code);
		owner.handleFailure(owner.context, owner.handler, errMsg, code);
	}

	public void onSuccess(String result) {
		Logger.debug("onSuccess:" + result);
		owner.handleSuccess(owner.context, owner.handler, result);
	}
}
