/*
 * Routes a GetZfbOrderRequest's HTTP events back to it: a start always goes to notifyStart with
 * the caller's handler, and failure and success pass through the request's shared handling with
 * its context and handler.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.util.Logger;

class GetZfbOrderCallback extends com.alvovik.educationarea.business.http.Callback {

    final GetZfbOrderRequest request;

    GetZfbOrderCallback(GetZfbOrderRequest request) {
        super();
        this.request = request;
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

	@Override
	public void onStart() {
		request.notifyStart(request.callbackHandler);
	}
}
