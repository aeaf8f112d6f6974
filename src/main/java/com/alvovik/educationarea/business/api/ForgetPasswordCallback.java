/*
 * Forwards password-reset HTTP events to ForgetPasswordRequest: every start is passed to
 * notifyStart with the caller's handler, failures are logged with code and message before the
 * shared failure handling, and successes go to the shared success handling.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.util.Logger;

class ForgetPasswordCallback extends com.alvovik.educationarea.business.http.Callback{
	final ForgetPasswordRequest request;

    ForgetPasswordCallback(ForgetPasswordRequest request) {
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
