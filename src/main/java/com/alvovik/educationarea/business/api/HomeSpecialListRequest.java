/*
 * Loads a list of HomeSpecialObj items with a GET started from the constructor.
 * HomeSpecialListCallback feeds the reply back, and onResponse turns the success payload into a
 * typed list for the handler.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.model.HomeSpecialObj;
import com.alvovik.educationarea.util.Logger;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 首页的专题列表请求
 */
public class HomeSpecialListRequest extends BaseRequest {
    Handler handler;
    private String url;
    private int requestCode;

    public HomeSpecialListRequest(Context context, Handler handler,final String url,final int requestCode) {
        this.context = context;
        this.handler = handler;
        this.url=url;
        this.requestCode=requestCode;
        doRequest();
    }

    private void doRequest(){
        Logger.debug("url:"+url);

        getHttpClient().get(url, buildHeaders(context), new HomeSpecialListCallback(this));
    }

    @Override
    void onResponse(Handler handler,BaseDataResp dataResp) {
        Gson gson = new Gson();
        // A TypeToken subclass is needed because List<HomeSpecialObj>.class cannot be written.
        // getType keeps the element type, so Gson builds HomeSpecialObj entries rather than
        // generic maps.
        Type type = new HomeSpecialListTypeToken(this).getType();
        List<HomeSpecialObj> homeSpecialObjList = gson.fromJson(dataResp.getSuccess(), type);
        sendResult(handler, homeSpecialObjList, requestCode);
    }
}
