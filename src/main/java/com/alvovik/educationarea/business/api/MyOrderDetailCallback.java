/*
 * Routes a MyOrderDetailRequest reply back to that request, logging the status or body before
 * calling handleFailure or handleSuccess with its context and handler.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.util.Logger;

class MyOrderDetailCallback extends Callback{

    final MyOrderDetailRequest request;
    MyOrderDetailCallback(MyOrderDetailRequest request) {
        this.request = request;
    }

    @Override
    public void onStart() {
        // Unlike the callbacks gated by showLoading, this one posts the start notice whenever
        // onStart runs.
        request.notifyStart(request.handler);
    }

    @Override
    public void onFailure(String strMsg, int status) {
        Logger.debug("onFailure:" + status);
        request.handleFailure(request.context,request.handler,strMsg,status);
    }

    @Override
    public void onSuccess(String result) {
        Logger.debug("onSuccess:" + result);
        request.handleSuccess(request.context,request.handler,result);
    }
}
