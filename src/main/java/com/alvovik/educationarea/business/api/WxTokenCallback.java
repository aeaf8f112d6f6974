/*
 * Handles a WxTokenRequest's reply itself: the raw body is decoded into a WXTokenObj and posted
 * under the request's resultWhat without BaseRequest's envelope or code check. Start and failure
 * use the shared handling.
 */
package com.alvovik.educationarea.business.api;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.model.WXTokenObj;
import com.alvovik.educationarea.util.Logger;

class WxTokenCallback extends Callback {
    final WxTokenRequest owner;

    WxTokenCallback(WxTokenRequest request) {
        owner = request;
    }

    @Override
    public void onStart() {
        Logger.debug("onStart");
        Logger.debug("onStart——handler："+owner.handler);
        owner.notifyStart(owner.handler);
    }

    @Override
    public void onFailure(String errMsg, int code) {
        Logger.debug("onFailure");
        owner.handleFailure(owner.context, owner.handler, errMsg, code);

    }

    @Override
    public void onSuccess(String result) {
        Logger.debug("onSuccess:" + result);
        Gson gson = new Gson();
        // Malformed JSON makes Gson throw inside this hook instead of reaching the handler as an
        // error message.
        WXTokenObj obj = gson.fromJson(result, WXTokenObj.class);
        owner.sendResult(owner.handler, obj, owner.resultWhat);
    }
}
