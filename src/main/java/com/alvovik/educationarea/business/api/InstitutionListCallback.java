/*
 * Passes failure and success results for an InstitutionListRequest to that request's handlers
 * after logging them; start events are ignored.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.util.Logger;

class InstitutionListCallback extends Callback {
	final InstitutionListRequest owner;

	InstitutionListCallback(InstitutionListRequest owner) {
		this.owner = owner;
	}

	/**
	 * Empty, so no start notice is sent for institution list loads.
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
