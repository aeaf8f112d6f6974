/*
 * Sends a GET to the caller's URL from the constructor with its own fixed headers, with
 * PhoneCodeCallback returning the reply. onResponse parses the success payload into a
 * PhoneCodeResp for the handler under the given request code.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.http.request.KeyValue;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.business.response.PhoneCodeResp;
import com.alvovik.educationarea.util.Logger;

import java.util.ArrayList;

public class PhoneCodeRequest extends BaseRequest {
    Handler handler;
    private String url;
    private int requestCode;

    public PhoneCodeRequest(Context context, Handler handler,final String url,final int requestCode) {
        this.context = context;
        this.handler = handler;
        this.url=url;
        this.requestCode=requestCode;
        doRequest();
    }

    private void doRequest(){
        Logger.debug("url:"+url);
        // buildHeaders resolves to this class's override, so the request carries only the three
        // fixed headers built below.
        getHttpClient().get(url, buildHeaders(context), new PhoneCodeCallback(this));
    }

    @Override
    void onResponse(Handler handler, BaseDataResp dataResp) {
        PhoneCodeResp phoneCodeResp=new Gson().fromJson(dataResp.getSuccess(), PhoneCodeResp.class);
        sendResult(handler,phoneCodeResp,requestCode);
    }

    // 构建Header
    @Override
    protected ArrayList<KeyValue> buildHeaders(Context context) {
        // The list ignores the context argument and is rebuilt on each call.
        ArrayList<KeyValue> keyValues = new ArrayList<>();
        keyValues.add(new KeyValue("Content-Type","application/json"));
        keyValues.add(new KeyValue("Encoding", "utf-8"));
        keyValues.add(new KeyValue("database", "spika"));
        return keyValues;
    }
}
