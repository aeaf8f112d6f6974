/*
 * Turns the BindProfileReq into JSON with Gson and POSTs it to the fixed ApiUrls.bindProfileUrl as
 * soon as the object is constructed, so, unlike the requests that take a url, the caller cannot
 * choose the endpoint. BindProfileCallback routes the HTTP events back to this object, and
 * onResponse turns the success part of the response into a BindProfileResp.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.request.BindProfileReq;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.business.response.BindProfileResp;
import com.alvovik.educationarea.util.Logger;

/**
 * Posts the identity profile chosen in the guide (gender, family, age) to the signed-in account and
 * hands the stored profile to the handler under resultWhat.
 */
public class BindProfileRequest extends BaseRequest {
    Handler handler;
    /** Read by BindProfileCallback.onStart. */
    boolean showProgress;
    private BindProfileReq bindProfileReq;
    private int resultWhat;

    public BindProfileRequest(Context context, Handler handler, BindProfileReq bindProfileReq,
                              boolean showProgress, int resultWhat) {
        this.context = context;
        this.handler = handler;
        this.bindProfileReq = bindProfileReq;
        this.showProgress = showProgress;
        this.resultWhat = resultWhat;
        // Must come after the assignments, because execute reads bindProfileReq and context, and
        // constructing the object is what sends the POST.
        execute();
    }

    private void execute() {
        // The body holds exactly the fields that Gson reads from bindProfileReq, and the debug log
        // prints all of it.
        String param = new Gson().toJson(bindProfileReq);
        Logger.debug("param:" + param);
        getHttpClient().post(ApiUrls.bindProfileUrl, buildHeaders(context), param,
                new BindProfileCallback(this));
    }

    @Override
    void onResponse(Handler handler, BaseDataResp baseDataObj) {
        BindProfileResp data = new Gson().fromJson(baseDataObj.getSuccess(), BindProfileResp.class);
        sendResult(handler, data, resultWhat);
    }
}
