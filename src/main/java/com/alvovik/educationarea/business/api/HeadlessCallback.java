/*
 * Relays a HeadlessRequest's failures and successes to BaseRequest handling and posts nothing when
 * the call starts.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.util.Logger;

class HeadlessCallback extends Callback {
	final HeadlessRequest owner;

	HeadlessCallback(HeadlessRequest request) {
		owner = request;
	}

	/**
	 * With no start message and an empty onResponse, this request's handler only ever receives
	 * what -1 or -2.
	 */
	@Override
	public void onStart() {
	}

	@Override
	public void onFailure(String errMsg, int code) {
		Logger.debug("onFailure:" + code);
		Logger.debug("onFailure:" + errMsg);
		owner.handleFailure(owner.context, owner.handler, errMsg, code);

	}

	@Override
	public void onSuccess(String result) {
		Logger.debug("result:" + result);
		owner.handleSuccess(owner.context, owner.handler, result);
	}
}
