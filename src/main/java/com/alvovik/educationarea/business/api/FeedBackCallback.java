/*
 * Routes feedback-submission HTTP events to FeedBackRequest, logging both the status code and the
 * message on failure.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.util.Logger;

class FeedBackCallback extends com.alvovik.educationarea.business.http.Callback {

    final FeedBackRequest request;

    FeedBackCallback(FeedBackRequest request) {
        super();
        this.request = request;
    }

    @Override
    public void onStart() {
        // The start notice reaches the handler only when the request asked for loading; failure
        // and success are forwarded regardless of this flag.
        if (request.showLoading) {
            request.notifyStart(request.callbackHandler);
        }
    }

    @Override
    public void onFailure(String errorMsg, int statusCode) {
        Logger.debug("onFailure:" + statusCode);
        Logger.debug("onFailure_str:" + errorMsg);
        request.handleFailure(request.context, request.callbackHandler, errorMsg, statusCode);
    }

    @Override
    public void onSuccess(String t) {
        Logger.debug("onSuccess:" + t);
        request.handleSuccess(request.context, request.callbackHandler, t);
    }
}
