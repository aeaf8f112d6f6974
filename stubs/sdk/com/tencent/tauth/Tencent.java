/*
 * Stand-in for the QQ SDK's Tencent entry point: QQ sign-in and share with no QQ app and no
 * network. login(), shareToQQ() and shareToQzone() never sign in or share: the listener's
 * onCancel() is called on the main thread, as if the user cancelled. onActivityResultData()
 * finds no QQ answer in any result. The token and open id set by the caller are only stored.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Reports a cancelled sign-in to the listener, on the main thread. Returns 0. */
    public int login(Activity activity, String scope, final IUiListener listener) {
        postCancel(listener);
        return 0;
    }

    /** Shares nothing to a QQ friend; reports a cancelled share on the main thread. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        postCancel(listener);
    }

    /** Shares nothing to Qzone; reports a cancelled share on the main thread. */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        postCancel(listener);
    }

    /**
     * Would pass the QQ app's answer carried by an activity result to the listener. No QQ app
     * answers, so it calls nothing and returns false.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
            IUiListener listener) {
        return false;
    }

    private static void postCancel(final IUiListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onCancel();
                }
            });
        }
    }

    /** Forgets the stored token and open id. */
    public void logout(Context context) {
        token.accessToken = null;
        token.expiresIn = null;
        token.openId = null;
    }

    /** True once both a token and an open id have been set. */
    public boolean isSessionValid() {
        return token.accessToken != null && token.openId != null;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.accessToken = accessToken;
        token.expiresIn = expiresIn;
    }

    public void setOpenId(String openId) {
        token.openId = openId;
    }

    public String getOpenId() {
        return token.openId;
    }

    public QQToken getQQToken() {
        return token;
    }
}
