/*
 * Adapts client hooks for a GetTask, forwarding start, failure and success to the task's
 * notifyStart, handleFailure and handleSuccess with the task's own context and handler.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.util.Logger;

class RequestStartCallback extends Callback {
    final GetTask owner;

    RequestStartCallback(GetTask request) {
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

    /**
     * Start is not gated by any flag, so each call posts the what-0 message.
     */
    public void onStart() {
        owner.notifyStart(owner.handler);
    }
}
