/*
 * Forwards installment-payment HTTP events to InstallmentPayRequest: each start goes to
 * notifyStart with the caller's handler, failures are logged with code and message before the
 * request's shared failure handling, and successes go to its shared success handling.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.util.Logger;

class InstallmentPayCallback extends com.alvovik.educationarea.business.http.Callback {
	final InstallmentPayRequest request;

	InstallmentPayCallback(InstallmentPayRequest request) {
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
		Logger.debug("onFailure:" + errorMsg);
		request.handleFailure(request.context, request.callbackHandler, errorMsg, statusCode);
	}

	@Override
	public void onSuccess(String t) {
		Logger.debug("result:" + t);
		request.handleSuccess(request.context, request.callbackHandler, t);
	}

}
