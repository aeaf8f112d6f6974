/*
 * Stand-in for the WeChat SDK's IWXAPI: the handle through which the app talks to the WeChat
 * app (sign-in and pay). Made by WXAPIFactory.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    /** Registers the app id with the WeChat app; false when that cannot be done. */
    boolean registerApp(String appId);

    /** Sends a request to the WeChat app; false when it could not be sent. */
    boolean sendReq(BaseReq req);

    /**
     * Passes a request or answer carried by an intent from the WeChat app to the handler;
     * false when the intent carries none.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    boolean isWXAppInstalled();
}
