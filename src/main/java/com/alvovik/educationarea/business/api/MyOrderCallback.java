/*
 * Forwards the reply to a MyOrderRequest GET. Failures are logged by status and passed to
 * handleFailure, and success bodies are logged and passed to handleSuccess, each with the
 * request's context and handler.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.util.Logger;

class MyOrderCallback extends Callback{

    final MyOrderRequest request;
    MyOrderCallback(MyOrderRequest request) {
        this.request = request;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(String strMsg, int status) {
        Logger.debug("onFailure:"+status);
        request.handleFailure(request.context,request.handler,strMsg,status);
    }

    @Override
    public void onSuccess(String result) {
        Logger.debug("onSuccess:" + result);
        request.handleSuccess(request.context,request.handler,result);
    }
}
