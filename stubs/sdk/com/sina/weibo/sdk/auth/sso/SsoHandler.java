/*
 * Stand-in for the Weibo SDK's SsoHandler: Weibo sign-in through the Weibo app, with no Weibo app
 * and no network. authorize() never signs in: the listener's onCancel() is called on the main
 * thread, as if the user cancelled. authorizeCallBack() finds no Weibo answer in any result.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    /** Reports a cancelled sign-in to the listener, on the main thread. */
    public void authorize(final WeiboAuthListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onCancel();
                }
            });
        }
    }

    /** Would pass the Weibo app's answer in an activity result to the listener; does nothing. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
