/*
 * Handles the events of a GetZfbResultRequest: only a success is passed on to the request. Starts
 * are ignored and failures are just logged, so the caller's handler never hears of them from here.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.util.Logger;

class GetZfbResultCallback extends com.alvovik.educationarea.business.http.Callback {
	
	final GetZfbResultRequest request;

    GetZfbResultCallback(GetZfbResultRequest request) {
        super();
        this.request = request;
    }

	@Override
    public void onStart() {
    }
	@Override
	public void onFailure(String errorMsg, int statusCode) {
		Logger.debug("onFailure:" + statusCode);
		Logger.debug("onFailure:" + errorMsg);
	}

	@Override
	public void onSuccess(String t) {
		Logger.debug("result:" + t);
		request.handleSuccess(request.context, request.callbackHandler, t);
	}

}
