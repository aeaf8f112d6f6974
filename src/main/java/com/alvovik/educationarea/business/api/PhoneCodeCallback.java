/*
 * Passes HTTP events for a PhoneCodeRequest back to it. It posts a start notice whenever onStart
 * runs, then logs and forwards the failure or success body with the request's context and handler.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.util.Logger;

class PhoneCodeCallback extends Callback{

    final PhoneCodeRequest request;
    PhoneCodeCallback(PhoneCodeRequest request) {
        this.request = request;
    }

    @Override
    public void onStart() {
        request.notifyStart(request.handler);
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
