/*
 * Fetches order data with a GET fired from the constructor, and MyOrderCallback routes the reply
 * back. onResponse parses the success payload into a MyOrderResp and sends it to the handler with
 * the request code.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.business.response.MyOrderResp;
import com.alvovik.educationarea.util.Logger;

public class MyOrderRequest extends BaseRequest {
    Handler handler;
    private String url;
    private int requestCode;

    public MyOrderRequest(Context context, Handler handler,final String url,final int requestCode) {
        this.context = context;
        this.handler = handler;
        this.url=url;
        this.requestCode=requestCode;
        // The call comes last because the callback reads context and handler from this object.
        doRequest();
    }

    private void doRequest(){
        Logger.debug("url:"+url);
        getHttpClient().get(url, buildHeaders(context), new MyOrderCallback(this));
    }

    @Override
    void onResponse(Handler handler, BaseDataResp dataResp) {
        MyOrderResp myOrderResp=new Gson().fromJson(dataResp.getSuccess(), MyOrderResp.class);
        sendResult(handler,myOrderResp,requestCode);
    }
}
