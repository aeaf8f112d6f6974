/*
 * Routes HTTP events for a NewsListRequest back to it. A start notice goes out only if showLoading
 * is true, and failures or success bodies are logged and passed on with the request's context and
 * handler.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.util.Logger;

class NewsListCallback extends Callback{

    final NewsListRequest request;
    NewsListCallback(NewsListRequest request) {
        this.request = request;
    }

    @Override
    public void onStart() {
        if(request.showLoading){
            request.notifyStart(request.handler);
        }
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
