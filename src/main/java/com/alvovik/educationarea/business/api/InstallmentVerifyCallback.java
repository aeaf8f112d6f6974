/*
 * Passes InstallmentVerifyRequest's HTTP events back to it, logging the failure code and message
 * before the shared failure handling.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.util.Logger;

class InstallmentVerifyCallback extends com.alvovik.educationarea.business.http.Callback {

	final InstallmentVerifyRequest request;

	InstallmentVerifyCallback(InstallmentVerifyRequest request) {
		super();
		this.request = request;
	}

	@Override
	public void onStart() {
		// The start reaches the handler only when showLoading is set, so quiet checks raise no
		// start notice; failure and success are forwarded either way.
		if (request.showLoading) {
			request.notifyStart(request.callbackHandler);
		}
	}

	@Override
	public void onFailure(String errorMsg, int statusCode) {
		Logger.debug("onFailure:" + statusCode);
		Logger.debug("onFailure_str:" + errorMsg);
		request.handleFailure(request.context, request.callbackHandler, errorMsg, statusCode);
	}

	@Override
	public void onSuccess(String t) {
		Logger.debug("onSuccess:" + t);
		request.handleSuccess(request.context, request.callbackHandler, t);
	}
}
