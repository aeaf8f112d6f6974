/*
 * Relays InstallmentsRequest's HTTP events: every start goes to notifyStart with the caller's
 * handler, and failures and successes go to the request's shared handling with its context and
 * handler.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.util.Logger;

class InstallmentsCallback extends com.alvovik.educationarea.business.http.Callback {

	final InstallmentsRequest request;

	InstallmentsCallback(InstallmentsRequest request) {
		super();
		this.request = request;
	}

	@Override
	public void onStart() {
		request.notifyStart(request.callbackHandler);
	}
	
	@Override
	public void onFailure(String errorMsg, int statusCode) {
		Logger.debug("onFailure:" + statusCode);
		request.handleFailure(request.context, request.callbackHandler, errorMsg, statusCode);
	}

	@Override
	public void onSuccess(String t) {
		Logger.debug("onSuccess:" + t);
		request.handleSuccess(request.context, request.callbackHandler, t);
	}
}
