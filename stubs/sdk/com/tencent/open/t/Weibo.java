/*
 * Stand-in for the QQ SDK's microblog share API (com.tencent.open.t.Weibo): nothing is shared
 * and no network is used. sendPicText() reports a cancelled share to its listener on the main
 * thread.
 */
package com.tencent.open.t;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.QQToken;

public class Weibo {

    public Weibo(Context context, QQToken token) {
    }

    /** Shares nothing; calls listener.onCancel() on the main thread. */
    public void sendPicText(String text, String imagePath, final IUiListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onCancel();
                }
            });
        }
    }
}
