/*
 * Requests a list of NewsItemObj with a GET started by the constructor, with NewsListCallback
 * relaying the reply. onResponse uses NewsListTypeToken so Gson builds NewsItemObj elements, then
 * sends the list to the handler with the request code.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.model.NewsItemObj;
import com.alvovik.educationarea.util.Logger;

import java.lang.reflect.Type;
import java.util.List;

public class NewsListRequest extends BaseRequest {
    Handler handler;
    private String url;
    private int requestCode;
    boolean showLoading;

    public NewsListRequest(final Context context,final Handler handler,
                                final String url,
                                final int requestCode,
                                final boolean showLoading) {
        this.context = context;
        this.handler = handler;
        this.url=url;
        this.requestCode=requestCode;
        this.showLoading=showLoading;
        doRequest();
    }

    private void doRequest(){
        Logger.debug("url:"+url);

        getHttpClient().get(url, buildHeaders(context), new NewsListCallback(this));
    }

    @Override
    void onResponse(Handler handler,BaseDataResp dataResp) {
        Gson gson = new Gson();
        Type type = new NewsListTypeToken(this).getType();
        // A JSON array of two objects becomes a two-element list. An empty or null payload yields
        // null from Gson, which is forwarded unchanged.
        List<NewsItemObj> list = gson.fromJson(dataResp.getSuccess(), type);
        sendResult(handler, list, requestCode);
    }
}
