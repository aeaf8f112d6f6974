/*
 * POSTs the WeixinPayResultReq payload as JSON at construction and, on server code 1, posts a
 * WxResultResp under resultWhat. Failures reported through the callback's onFailure re-run execute
 * with a fresh callback. The error reaches the handler only after repeated failures.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.request.WeixinPayResultReq;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.business.response.WxResultResp;
import com.alvovik.educationarea.util.Logger;

public class WeixinPayResultRequest extends BaseRequest {
    /**
     * Counts failures of this object across attempts. It is never reset, so the retry budget
     * covers the object's whole life.
     */
    private int retryCount;
    Handler handler;
    private String url;
    private int resultWhat;
    private WeixinPayResultReq payload;
    Boolean showProgress;

    public WeixinPayResultRequest(Context context, Handler handler, String url, int resultWhat, WeixinPayResultReq payload, Boolean showProgress) {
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
        String param = gson.toJson(payload);
        Logger.debug("param:" + param);
        getHttpClient().post(url, buildHeaders(context), param, new WeixinPayResultCallback(this));
    }

    @Override
    void onResponse(Handler handler, BaseDataResp baseDataObj) {
        Gson gson = new Gson();
        WxResultResp resp = gson.fromJson(baseDataObj.getSuccess(), WxResultResp.class);
        sendResult(handler, resp, resultWhat);

    }

    // Retries the request before reporting the failure with code 8888
    @Override
    protected void handleFailure(Context context, Handler handler, String errMesaage, int code) {
        Logger.debug("onFailureHandler:" + retryCount);
        // Trace: a failure at count 0 retries and the count becomes 1; at count 1 it retries and
        // becomes 2; at count 2 it reports. That makes three attempts in all, and codeDesc turns
        // 8888 into what -1 carrying errMesaage.
        if(retryCount > 1){
            super.handleFailure(context, handler, errMesaage, 8888);
        }else{
            execute();
        }
        retryCount++;
    }
}
