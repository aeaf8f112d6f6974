/*
 * Relays the HTTP client's events for one ConsultOrgRequest back to it: a start calls notifyStart
 * with the caller's handler, and failures and successes go to the request's shared handleFailure
 * and handleSuccess with its context and handler.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.util.Logger;

class ConsultOrgCallback extends com.alvovik.educationarea.business.http.Callback{

	final ConsultOrgRequest request;

    ConsultOrgCallback(ConsultOrgRequest request) {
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
