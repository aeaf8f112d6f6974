/*
 * Starts a plain GET to the given url on construction, delivering its result through
 * WeixinLoginCallback.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.business.response.BaseDataResp;

public class WeixinLoginRequest extends BaseRequest {
    private String url;
    Handler handler;
    int resultWhat;

    public WeixinLoginRequest(Context context, String url, Handler handler,
                             int resultWhat) {
        this.url = url;
        this.handler = handler;
        this.resultWhat = resultWhat;
        this.context = context;
        execute();
    }

    private void execute() {
        // Uses the get overload without headers, so no user id or token from AppPreferences is
        // attached.
        getHttpClient().get(url, new WeixinLoginCallback(this));

    }

    @Override
    void onResponse(Handler handler, BaseDataResp baseDataObj) {

    }

}
