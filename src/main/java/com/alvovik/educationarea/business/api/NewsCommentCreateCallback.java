/*
 * Feeds HTTP events for a NewsCommentCreateRequest back into it: an optional start notice, then
 * either the failure message and status or the success body. Each is logged and passed on with the
 * request's context and handler.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.util.Logger;

class NewsCommentCreateCallback extends Callback{

    final NewsCommentCreateRequest request;
    NewsCommentCreateCallback(NewsCommentCreateRequest request) {
        this.request = request;
    }

    @Override
    public void onStart() {
        // This is skipped when showLoading is false, so quiet posts show no loading notice.
        if(request.showLoading){
            request.notifyStart(request.handler);
        }
    }

    @Override
    public void onFailure(String strMsg, int status) {
        Logger.debug("onFailure:"+status);
        Logger.debug("onFailure_str:" + strMsg);
        request.handleFailure(request.context,request.handler,strMsg,status);
    }

    @Override
    public void onSuccess(String result) {
        Logger.debug("onSuccess:" + result);
        request.handleSuccess(request.context,request.handler,result);
    }
}
