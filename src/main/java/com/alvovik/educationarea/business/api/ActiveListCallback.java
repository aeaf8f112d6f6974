/*
 * Relays an ActiveListRequest's client hooks to the request's BaseRequest handling, using its
 * context and handler.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.util.Logger;

class ActiveListCallback extends Callback {
    final ActiveListRequest owner;

    ActiveListCallback(ActiveListRequest request) {
        owner = request;
    }

    public void onFailure(String errMsg, int code) {
        Logger.debug("onFailure:" + code);
        owner.handleFailure(owner.context, owner.handler, errMsg, code);
    }

    public void onSuccess(String result) {
        Logger.debug("onSuccess:" + result);
        owner.handleSuccess(owner.context, owner.handler, result);
    }

    public void onStart() {
        // The what-0 start message is posted only when the request was built with showProgress
        // true.
        if (owner.showProgress) {
            owner.notifyStart(owner.handler);
        }
    }
}
