/*
 * Stand-in for the Weibo SDK's AuthInfo: the app key, redirect URL and scope a Weibo sign-in asks
 * for. The stand-in signs no one in, so nothing is read from it.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
