/*
 * Handles a WeixinLoginRequest's reply itself: the raw body is decoded straight into a
 * WeixinLoginResultResp and posted under the request's resultWhat, bypassing BaseRequest's
 * envelope parsing. Start and failure go through the shared handling.
 */
package com.alvovik.educationarea.business.api;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.business.response.WeixinLoginResultResp;
import com.alvovik.educationarea.util.Logger;

class WeixinLoginCallback extends Callback {
    final WeixinLoginRequest owner;

    WeixinLoginCallback(WeixinLoginRequest request) {
        owner = request;
    }

    @Override
    public void onStart() {
        Logger.debug("onStart");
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
        // With no code check, any JSON body is decoded and posted, and malformed JSON makes Gson
        // throw inside this hook.
        WeixinLoginResultResp loginResultResp = gson.fromJson(result, WeixinLoginResultResp.class);
        owner.sendResult(owner.handler, loginResultResp, owner.resultWhat);
    }
}
