/*
 * Feeds coupon-query HTTP events back to CouponQueryRequest; unlike the sibling callbacks, it can
 * drop failures.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.util.Logger;

class CouponQueryCallback extends com.alvovik.educationarea.business.http.Callback {

    final CouponQueryRequest request;

    CouponQueryCallback(CouponQueryRequest request) {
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
		// When the request was built with silentFailure set, a failure is only logged and
		// handleFailure is skipped, so the caller's handler hears nothing about it.
		if (!request.silentFailure) {
    		request.handleFailure(request.context, request.callbackHandler,
    				errorMsg, statusCode);
    	}
	}

	@Override
	public void onSuccess(String t) {
		Logger.debug("GetCoupenlHttp_onSuccess:" + t);
		request.handleSuccess(request.context, request.callbackHandler, t);
	}
}
