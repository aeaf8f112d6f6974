/*
 * Relays a WeixinPayRequest's hooks. Start always posts the what-0 message, and failure and
 * success go into the request's BaseRequest handling.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.util.Logger;

class WeixinPayCallback extends Callback {
    final WeixinPayRequest owner;

    WeixinPayCallback(WeixinPayRequest request) {
        owner = request;
    }

    public void onFailure(String errMsg, int code) {
        Logger.debug("onFailure:" + code);
        // The error text is logged along with the code before codeDesc turns it into a what -1 or
        // -2 message.
        Logger.debug("onFailure_str:" + errMsg);
        owner.handleFailure(owner.context, owner.handler, errMsg, code);
    }

    public void onSuccess(String result) {
        Logger.debug("onSuccess:" + result);
        owner.handleSuccess(owner.context, owner.handler, result);
    }

    public void onStart() {
        owner.notifyStart(owner.handler);
    }
}
