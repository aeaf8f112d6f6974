/*
 * Bridges the HTTP client's events to a LoginRequest. At start it may post a loading notice, and
 * failures and successes are logged and passed to the request with its context and handler.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.util.Logger;

class LoginCallback extends Callback{

    final LoginRequest request;
    LoginCallback(LoginRequest request) {
        this.request = request;
    }

    @Override
    public void onStart() {
        // The loading notice is sent only when the request was built with showLoading true.
        if(request.showLoading){
            request.notifyStart(request.handler);
        }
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
