/*
 * Starts a GET to the given url on construction and lets WxTokenCallback decode and deliver the
 * reply.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.business.response.BaseDataResp;

public class WxTokenRequest extends BaseRequest {
    Handler handler;
    private String url;
    int resultWhat;

    public WxTokenRequest(Context context, String url, Handler handler,
                             int resultWhat) {
        this.handler = handler;
        this.url = url;
        this.resultWhat = resultWhat;
        this.context = context;
        execute();
    }

    private void execute() {
        // The headerless get overload is used, so no user id or token is attached.
        getHttpClient().get(url, new WxTokenCallback(this));
    }

    @Override
    void onResponse(Handler handler, BaseDataResp baseDataObj) {

    }

}
