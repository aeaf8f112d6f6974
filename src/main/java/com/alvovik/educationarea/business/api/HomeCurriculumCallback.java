/*
 * Connects HomeCurriculumRequest to the HTTP client. Start is ignored, so no start notice ever
 * goes out, while failures and successes go to the request's shared handling with its context and
 * handler.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.util.Logger;

class HomeCurriculumCallback extends com.alvovik.educationarea.business.http.Callback {

	final HomeCurriculumRequest request;

	HomeCurriculumCallback(HomeCurriculumRequest request) {
		super();
		this.request = request;
	}

	@Override
	public void onStart() {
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
