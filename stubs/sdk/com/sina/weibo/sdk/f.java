/*
 * Stand-in for the Weibo SDK's notification info (obfuscated name com.sina.weibo.sdk.f): built
 * from a server response; a is the cache dir, b the image URL, c the image version. The
 * stand-in reads nothing from the response, so the info is never valid.
 */
package com.sina.weibo.sdk;

public class f {

    /** Cache directory. */
    String a;
    /** Image URL. */
    String b;
    /** Image version. */
    int c;

    f(String response) {
    }

    /** Always false: the stand-in holds no notification info. */
    boolean isNotificationInfoValid() {
        return false;
    }
}
