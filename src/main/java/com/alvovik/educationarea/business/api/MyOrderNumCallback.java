/*
 * Serves as the HTTP callback for MyOrderNumRequest, logging each event and handing success bodies
 * to the request's handleSuccess with its context and handler.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.util.Logger;

class MyOrderNumCallback extends Callback{

    final MyOrderNumRequest request;
    MyOrderNumCallback(MyOrderNumRequest request) {
        this.request = request;
    }

    /**
     * No start notice is posted, so this request shows no loading notice.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(String strMsg, int status) {
        Logger.debug("onFailure:"+status);
        Logger.debug("onFailure_str:" + strMsg);
    }

    @Override
    public void onSuccess(String result) {
        Logger.debug("onSuccess:" + result);
        request.handleSuccess(request.context,request.handler,result);
    }
}
