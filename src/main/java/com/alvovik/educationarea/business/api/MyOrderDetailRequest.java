/*
 * Fetches one order with a GET started by the constructor, and MyOrderDetailCallback returns the
 * reply. onResponse parses the success payload into a MyOrderObj and sends it to the handler under
 * the given request code.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.model.MyOrderObj;
import com.alvovik.educationarea.util.Logger;

public class MyOrderDetailRequest extends BaseRequest {
    Handler handler;
    private String url;
    private int requestCode;

    public MyOrderDetailRequest(Context context, Handler handler,final String url,final int requestCode) {
        this.context = context;
        this.handler = handler;
        this.url=url;
        this.requestCode=requestCode;
        doRequest();
    }

    private void doRequest(){
        Logger.debug("get_url:"+url);
        getHttpClient().get(url, buildHeaders(context), new MyOrderDetailCallback(this));
    }

    @Override
    void onResponse(Handler handler, BaseDataResp dataResp) {
        // Gson returns null for an empty or null payload, so the handler can receive a null
        // MyOrderObj.
        MyOrderObj myOrderObj=new Gson().fromJson(dataResp.getSuccess(), MyOrderObj.class);
        sendResult(handler,myOrderObj,requestCode);
    }
}
