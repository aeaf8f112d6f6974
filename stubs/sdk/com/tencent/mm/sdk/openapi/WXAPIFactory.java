/*
 * Stand-in for the WeChat SDK's WXAPIFactory: makes an IWXAPI that behaves as if no WeChat app
 * is installed. isWXAppInstalled() and registerApp() return false, sendReq() returns false and
 * sends nothing (so no sign-in happens and a pay request is never answered, let alone paid),
 * and handleIntent() returns false without calling the handler, since no WeChat app ever sends
 * an answer.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new NoWeChatApi();
    }

    private static final class NoWeChatApi implements IWXAPI {

        @Override
        public boolean registerApp(String appId) {
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            return false;
        }

        @Override
        public boolean isWXAppInstalled() {
            return false;
        }
    }
}
