/*
 * Loads one news detail with a GET issued from the constructor, where showLoading decides whether
 * NewsDetailCallback posts a start notice. onResponse parses the success payload as a
 * NewsDetailResp, logs its article when present and forwards the result to the handler.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.business.response.NewsDetailResp;
import com.alvovik.educationarea.util.Logger;

public class NewsDetailRequest extends BaseRequest{
    Handler handler;
    private String url;
    private int requestCode;
    boolean showLoading;

    public NewsDetailRequest(final Context context,final Handler handler,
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

        getHttpClient().get(url, buildHeaders(context), new NewsDetailCallback(this));
    }

    @Override
    void onResponse(Handler handler,BaseDataResp dataResp) {
        // Gson gives null for an empty or null payload, which the check below must allow for.
        NewsDetailResp newsDetailResp=new Gson().fromJson(dataResp.getSuccess(), NewsDetailResp.class);
        // Both log lines call getArticle(), so they run only when the payload
        // holds an article.
        if (newsDetailResp != null && newsDetailResp.getArticle() != null) {
            Logger.debug("newsDetailResp.getArticle():"+newsDetailResp.getArticle());
            Logger.debug("newsDetailResp.getArticle()getReply:" + newsDetailResp.getArticle().getReply());
        }
        // The result is sent even when parsing gave null or the article is missing, so the handler
        // has to cope with both cases.
        sendResult(handler, newsDetailResp, requestCode);
    }
}
