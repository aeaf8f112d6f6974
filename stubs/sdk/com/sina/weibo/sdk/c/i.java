/*
 * Stand-in for the Weibo SDK's log helper (obfuscated name com.sina.weibo.sdk.c.i): writes
 * debug lines to logcat.
 */
package com.sina.weibo.sdk.c;

import android.util.Log;

public class i {

    private i() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
