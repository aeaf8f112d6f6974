/*
 * Sends a GET to a url the caller builds as soon as the object is constructed, with headers from
 * buildHeaders, and routes the reply through an ApiCallback bound to this request. On success,
 * onResponse decodes the success part of the common response into an ActiveIsApplyResp and posts
 * it with sendResult.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.ActiveIsApplyResp;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.util.Logger;

/**
 * Applies for or cancels an activity (the url says which) and hands the new apply status to the
 * handler under resultWhat.
 */
public class ActiveApplyStatusRequest extends BaseRequest {
    Handler handler;
    private String url;
    private int resultWhat;

    public ActiveApplyStatusRequest(Context context, Handler handler, String url, int resultWhat) {
        this.context = context;
        this.handler = handler;
        this.url = url;
        this.resultWhat = resultWhat;
        // Runs last so that url, handler and resultWhat are set before the request goes out; there
        // is no separate send call.
        execute();
    }

    private void execute() {
        Logger.debug("url:" + url);
        getHttpClient().get(url, buildHeaders(context), new ApiCallback(this));
    }

    @Override
    void onResponse(Handler handler, BaseDataResp baseDataObj) {
        ActiveIsApplyResp data = new Gson().fromJson(baseDataObj.getSuccess(), ActiveIsApplyResp.class);
        sendResult(handler, data, resultWhat);
    }
}
