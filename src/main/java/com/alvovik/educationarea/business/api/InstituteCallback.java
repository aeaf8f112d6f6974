/*
 * Hands InstituteRequest's HTTP events back to it, announcing the start only when showLoading is
 * true and always forwarding failure and success.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.util.Logger;

class InstituteCallback extends com.alvovik.educationarea.business.http.Callback {

	final InstituteRequest request;

	InstituteCallback(InstituteRequest request) {
		super();
		this.request = request;
	}

	@Override
	public void onStart() {
		// A null showLoading, which the boxed Boolean allows, throws NullPointerException on this
		// unboxing.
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
