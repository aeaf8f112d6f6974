/*
 * Posts the WeixinPayReq payload as JSON by POST with the standard headers at construction. A
 * code-1 reply becomes a WeixinPayResultResp posted under resultWhat to the caller's Handler,
 * while errors arrive as what -1 or -2.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.request.WeixinPayReq;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.business.response.WeixinPayResultResp;
import com.alvovik.educationarea.util.Logger;

public class WeixinPayRequest extends BaseRequest {
    Handler handler;
    private String url;
    private int resultWhat;
    private WeixinPayReq payload;

    public WeixinPayRequest(Context context, Handler handler, String url,
                            WeixinPayReq payload, int resultWhat) {
        this.context = context;
        this.handler = handler;
        this.url = url;
        this.resultWhat = resultWhat;
        this.payload = payload;
        execute();
    }

    private void execute() {

        Logger.debug("url:" + url);
        Gson gson = new Gson();
        // The serialized payload is logged and sent as the POST body; a null payload becomes the
        // text null.
        String param = gson.toJson(payload);
        Logger.debug("param:" + param);
        getHttpClient().post(url, buildHeaders(context), param, new WeixinPayCallback(this));
    }

    @Override
    void onResponse(Handler handler, BaseDataResp baseDataObj) {
        Logger.debug("onSuccess_getData:" + baseDataObj.getSuccess());
        Gson gson = new Gson();
        // Gson reads the success field's JSON text into the result object handed to the caller.
        WeixinPayResultResp resp = gson.fromJson(baseDataObj.getSuccess(), WeixinPayResultResp.class);
        sendResult(handler, resp, resultWhat);

    }

}
