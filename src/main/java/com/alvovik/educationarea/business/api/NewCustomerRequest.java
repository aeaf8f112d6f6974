/*
 * Runs a GET to the caller's URL as soon as it is built, with NewCustomerCallback relaying the
 * reply. onResponse parses the success payload into a NewCustomerReq object and posts it to the
 * handler.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.request.NewCustomerReq;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.util.Logger;

public class NewCustomerRequest extends BaseRequest {
    Handler handler;
    private String url;
    private int requestCode;

    public NewCustomerRequest(Context context, Handler handler,final String url,final int requestCode) {
        this.context = context;
        this.handler = handler;
        this.url=url;
        this.requestCode=requestCode;
        doRequest();
    }

    private void doRequest(){
        Logger.debug("url:"+url);
        getHttpClient().get(url, buildHeaders(context), new NewCustomerCallback(this));
    }

    @Override
    void onResponse(Handler handler, BaseDataResp dataResp) {
        // The handler receives a NewCustomerReq rather than a response class, so receivers must
        // cast to that type.
        NewCustomerReq newCustomerReq=new Gson().fromJson(dataResp.getSuccess(), NewCustomerReq.class);
        sendResult(handler,newCustomerReq,requestCode);
    }
}
