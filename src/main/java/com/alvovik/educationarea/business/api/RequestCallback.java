/*
 * Acts as the HTTP callback for a CreateActiveRequest and reads its showLoading, callbackHandler
 * and context. A start notice goes out only when showLoading is true, and failures and success
 * bodies are logged and handed to the request's handleFailure or handleSuccess.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.util.Logger;

class RequestCallback extends Callback{

    final CreateActiveRequest request;
    RequestCallback(CreateActiveRequest request) {
        this.request = request;
    }

    @Override
    public void onStart() {
        if(request.showLoading){
            request.notifyStart(request.callbackHandler);
        }
    }

    @Override
    public void onFailure(String strMsg, int status) {
        Logger.debug("onFailure:"+status);
        Logger.debug("onFailure_str:" + strMsg);
        request.handleFailure(request.context,request.callbackHandler,strMsg,status);
    }

    @Override
    public void onSuccess(String result) {
        Logger.debug("onSuccess:" + result);
        request.handleSuccess(request.context,request.callbackHandler,result);
    }
}
