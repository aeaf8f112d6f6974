/*
 * Relays a WeixinPayResultRequest's hooks to its handling; failures land in the request's retrying
 * handleFailure override.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.util.Logger;

class WeixinPayResultCallback extends Callback {
    final WeixinPayResultRequest owner;

    WeixinPayResultCallback(WeixinPayResultRequest request) {
        owner = request;
    }

    @Override
    public void onStart() {
        // The boxed showProgress is unboxed here, so it must be non-null. When it is false, no
        // start message is posted.
        if (owner.showProgress) {
            owner.notifyStart(owner.handler);
        }
    }

    @Override
    public void onFailure(String errMsg, int code) {
        Logger.debug("onFailure:" + code);
        owner.handleFailure(owner.context, owner.handler, errMsg, code);
    }

    @Override
    public void onSuccess(String result) {
        Logger.debug("onSuccess:" + result);
        owner.handleSuccess(owner.context, owner.handler, result);
    }
}
