/*
 * Forwards failure and success for a RecommendListRequest to that request, logging each result;
 * the start event does nothing.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.util.Logger;

class RecommendListCallback extends Callback {
	final RecommendListRequest owner;

	RecommendListCallback(RecommendListRequest owner) {
		this.owner = owner;
	}

	/**
	 * Left empty, so recommendation loads never send a start notice.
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
