/*
 * Queries by GET as soon as it is constructed. On server code 1 it posts the parsed
 * ActiveIsApplyResp under resultWhat to the caller's Handler; errors arrive as what -1 or -2
 * through BaseRequest.codeDesc.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.ActiveIsApplyResp;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.util.Logger;

public class ActiveIsApplyRequest extends BaseRequest {
    Handler handler;
    private String url;
    private int resultWhat;
    /**
     * Package-private so ActiveIsApplyCallback can read it when deciding whether to post the start
     * message.
     */
    boolean showProgress;

    public ActiveIsApplyRequest(Context context, Handler handler, String url,
                                int resultWhat, boolean showProgress) {
        this.context = context;
        this.handler = handler;
        this.url = url;
        this.resultWhat = resultWhat;
        this.showProgress = showProgress;
        // Called last so the callback created inside finds every field already set.
        execute();
    }

    private void execute() {

        Logger.debug("url:" + url);
        getHttpClient().get(url, buildHeaders(context),
                new ActiveIsApplyCallback(this));
    }

    @Override
    void onResponse(Handler handler, BaseDataResp baseDataObj) {
        Gson gson = new Gson();
        ActiveIsApplyResp data = gson.fromJson(baseDataObj.getSuccess(),
                ActiveIsApplyResp.class);
        sendResult(handler, data, resultWhat);
    }
}
