/*
 * Posts a NewsCommCreateReq as JSON to the given URL from inside the constructor, with
 * NewsCommentCreateCallback relaying the reply. On success the payload is parsed as a BbsReplyResp
 * and sent to the handler under the request code.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.request.NewsCommCreateReq;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.business.response.BbsReplyResp;
import com.alvovik.educationarea.util.Logger;

/**
 * 新闻资讯评论创建请求
 */
public class NewsCommentCreateRequest extends BaseRequest {
    Handler handler;
    private String url;
    private NewsCommCreateReq commentReq;
    boolean showLoading;
    private int requestCode;

    /**
     * The arguments run url, requestCode, body, showLoading, an order that differs from the login
     * requests, so check call sites when editing.
     */
    public NewsCommentCreateRequest(final Context context,final Handler handler,
                                     final String url,
                                    final int requestCode,
                                    final NewsCommCreateReq commentReq,
                                    final boolean showLoading) {
        this.context = context;
        this.handler = handler;
        this.url=url;
        this.requestCode=requestCode;
        this.commentReq=commentReq;
        this.showLoading=showLoading;
        // Called last because the serialized body and the callback's reads of showLoading, context
        // and handler depend on the fields set above.
        doRequest();
    }

    private void doRequest(){
        Logger.debug("url:"+url);
        String jsonParam=new Gson().toJson(commentReq);
        Logger.debug("param:"+jsonParam);
        getHttpClient().post(url, buildHeaders(context), jsonParam, new NewsCommentCreateCallback(this));
    }

    @Override
    void onResponse(Handler handler,BaseDataResp dataResp) {
        Logger.debug("onSuccess_getData:" + dataResp.getSuccess());
        BbsReplyResp bbsReplyResp=new Gson().fromJson(dataResp.getSuccess(), BbsReplyResp.class);
        sendResult(handler, bbsReplyResp, requestCode);
    }
}
