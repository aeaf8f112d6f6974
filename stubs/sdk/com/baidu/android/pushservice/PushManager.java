/*
 * Stand-in for the Baidu push service's PushManager: starting the push service and setting or
 * removing tags do nothing. No connection is made and no push message ever arrives.
 */
package com.baidu.android.pushservice;

import android.content.Context;

import java.util.List;

public class PushManager {

    private PushManager() {
    }

    /** Does nothing. */
    public static void startWork(Context context, int loginType, String apiKey) {
    }

    /** Does nothing. */
    public static void setTags(Context context, List<String> tags) {
    }

    /** Does nothing. */
    public static void delTags(Context context, List<String> tags) {
    }
}
