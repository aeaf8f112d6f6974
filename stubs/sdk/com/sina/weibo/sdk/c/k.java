/*
 * Stand-in for the Weibo SDK's network-state helper (obfuscated name com.sina.weibo.sdk.c.k):
 * isWifiValid() always answers false, so the SDK never starts a download.
 */
package com.sina.weibo.sdk.c;

import android.content.Context;

public class k {

    private k() {
    }

    /** Always false: the stand-in does no network work. */
    public static boolean isWifiValid(Context context) {
        return false;
    }
}
