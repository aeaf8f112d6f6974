/*
 * Fires a GET to a caller-given URL as soon as it is constructed, with EmptyResultCallback2
 * routing the reply back. On success it reports only the request code to the handler and no data.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.util.Logger;

public class EmptyResultRequest2 extends BaseRequest {
    Handler handler;
    private String url;
    private int requestCode;

    public EmptyResultRequest2(Context context, Handler handler,final String url,final int requestCode) {
        this.context = context;
        this.handler = handler;
        this.url=url;
        this.requestCode=requestCode;
        // The request starts inside the constructor, so every field the callback reads must be
        // assigned above this call.
        doRequest();
    }

    private void doRequest(){
        Logger.debug("url:"+url);
        getHttpClient().get(url, buildHeaders(context), new EmptyResultCallback2(this));
    }

    @Override
    void onResponse(Handler handler,BaseDataResp dataResp) {
        // The response body is ignored and null is sent, so receivers can tell this result apart
        // only by its request code.
        sendResult(handler, null, requestCode);
    }
}
