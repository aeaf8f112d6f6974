/*
 * Relays HTTP events to HomeInstitutionRequest. The start notice depends on showLoading, while
 * failure and success always go to the request's shared handling.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.util.Logger;

class HomeInstitutionCallback extends com.alvovik.educationarea.business.http.Callback {

	final HomeInstitutionRequest request;

	HomeInstitutionCallback(HomeInstitutionRequest request) {
		super();
		this.request = request;
	}

	@Override
	public void onStart() {
		// showLoading is a boxed Boolean, so a null value throws NullPointerException here when it
		// is unboxed.
		if (request.showLoading) {
			request.notifyStart(request.callbackHandler);
		}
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
