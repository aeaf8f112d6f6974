/*
 * Relays the outcome of an EmptyResultRequest2 GET back to that request. Logged failures go to its
 * handleFailure and logged success bodies go to its handleSuccess, each with the request's own
 * context and handler.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.util.Logger;

class EmptyResultCallback2 extends Callback{

    final EmptyResultRequest2 request;
    EmptyResultCallback2(EmptyResultRequest2 request) {
        this.request = request;
    }

    /**
     * Nothing is posted here, so this request shows no loading notice when it starts.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(String strMsg, int status) {
        Logger.debug("onFailure:"+status);
        Logger.debug("onFailure:" + strMsg);
        request.handleFailure(request.context,request.handler,strMsg,status);
    }

    @Override
    public void onSuccess(String result) {
        Logger.debug("result:" + result);
        request.handleSuccess(request.context,request.handler,result);
    }
}
