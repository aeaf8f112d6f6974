/*
 * Relays HTTP client events to a CreateOrderRequest. Start is shown only on request, and failures
 * log both the error number and the raw text before the request handles them.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.util.Logger;

class CreateOrderCallback extends Callback {
	final CreateOrderRequest owner;

	CreateOrderCallback(CreateOrderRequest owner) {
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
		// Logging the raw failure text alongside the code helps to show why the server rejected
		// the order.
		Logger.debug("onFailure_str:" + result);
		owner.handleFailure(owner.context, owner.handler, result, errorNo);
	}

	@Override
	public void onSuccess(String result) {
		Logger.debug("onSuccess:"+result);
		owner.handleSuccess(owner.context,owner. handler, result);
	}

}
