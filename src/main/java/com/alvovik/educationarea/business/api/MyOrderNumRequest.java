/*
 * Fetches an integer array with a GET begun in the constructor, and MyOrderNumCallback returns the
 * reply. onResponse reads the success payload as an int array and wraps it in a MyOrderNumResp for
 * the handler.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.business.response.MyOrderNumResp;
import com.alvovik.educationarea.util.Logger;

import java.lang.reflect.Type;

public class MyOrderNumRequest extends BaseRequest {
    Handler handler;
    private String url;
    private int requestCode;

    public MyOrderNumRequest(Context context, Handler handler,final String url,final int requestCode) {
        this.context = context;
        this.handler = handler;
        this.url=url;
        this.requestCode=requestCode;
        doRequest();
    }

    private void doRequest(){
        Logger.debug("url:"+url);
        getHttpClient().get(url, buildHeaders(context), new MyOrderNumCallback(this));
    }

    @Override
    void onResponse(Handler handler, BaseDataResp dataResp) {
        Logger.debug("onSuccess_getData:" + dataResp.getSuccess());
        Gson gson=new Gson();
        Type type = new MyOrderNumTypeToken(this).getType();
        // The payload must be a JSON array of integers: for example, [2,0,5] becomes int[]{2,0,5},
        // while a non-numeric element makes Gson throw.
        int[] myOrderNumResp=gson.fromJson(dataResp.getSuccess(), type);

        MyOrderNumResp myOrderNumRespObj=new MyOrderNumResp(myOrderNumResp);

        sendResult(handler, myOrderNumRespObj, requestCode);
    }
}
