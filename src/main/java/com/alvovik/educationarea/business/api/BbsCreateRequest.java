/*
 * Creates a forum entry: the BbsCreateReq payload is serialized to JSON and sent by POST with the
 * standard headers as soon as the object is built. A code-1 reply is decoded into a BbsReplyResp
 * and posted under resultWhat.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.request.BbsCreateReq;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.business.response.BbsReplyResp;
import com.alvovik.educationarea.util.Logger;

public class BbsCreateRequest extends BaseRequest {
    Handler handler;
    private String url;
    private int resultWhat;
    private BbsCreateReq payload;
    boolean showProgress;

    public BbsCreateRequest(Context context, Handler handler, String url,
                            int resultWhat, BbsCreateReq payload, boolean showProgress) {
        this.context = context;
        this.handler = handler;
        this.url = url;
        this.resultWhat = resultWhat;
        this.payload = payload;
        this.showProgress = showProgress;
        execute();
    }

    private void execute() {

        Logger.debug("url:" + url);
        Gson gson = new Gson();
        // Gson writes the payload's fields as the request body; a null payload serializes as the
        // text null.
        String param = gson.toJson(payload);
        Logger.debug("param:" + param);
        getHttpClient().post(url, buildHeaders(context), param,
                new BbsLoaderCallback(this));
    }

    @Override
    void onResponse(Handler handler, BaseDataResp baseDataObj) {
        Logger.debug("onSuccess_getData:" + baseDataObj.getSuccess());
        Gson gson = new Gson();
        // The success field's JSON text is read into the reply object handed to the caller.
        BbsReplyResp replyResp = gson.fromJson(baseDataObj.getSuccess(), BbsReplyResp.class);
        sendResult(handler, replyResp, resultWhat);
    }
}
