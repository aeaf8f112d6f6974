/*
 * Stand-in for the Weibo SDK's WeiboShareSDK: makes an IWeiboShareAPI that behaves as if no Weibo
 * app is installed. isWeiboAppInstalled() and registerApp() return false, sendRequest() returns
 * false and shares nothing, and handleWeiboResponse() returns false without calling the handler,
 * since no Weibo app ever sends an answer.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class WeiboShareSDK {

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new NoWeiboApi();
    }

    private static final class NoWeiboApi implements IWeiboShareAPI {

        @Override
        public boolean isWeiboAppInstalled() {
            return false;
        }

        @Override
        public boolean registerApp() {
            return false;
        }

        @Override
        public boolean sendRequest(Activity activity, SendMessageToWeiboRequest request) {
            return false;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            return false;
        }
    }
}
