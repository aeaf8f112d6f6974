/*
 * Forwards failure and success results for a ConsultRequest to that request's handlers, logging
 * each result first.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.util.Logger;

class ConsultCallback extends Callback {
	final ConsultRequest owner;

	ConsultCallback(ConsultRequest owner) {
		this.owner = owner;
	}

	/**
	 * Left empty, so this callback never calls notifyStart on the request's handler.
	 */
	@Override
	public void onStart() {
		
	}

	@Override
	public void onFailure(String result, int errorNo) {
		Logger.debug("onFailure:" + errorNo);
		owner.handleFailure(owner.context, owner.handler, result, errorNo);
	}

	@Override
	public void onSuccess(String result) {
		Logger.debug("onSuccess:"+result);
		owner.handleSuccess(owner.context,owner. handler, result);
	}

}
