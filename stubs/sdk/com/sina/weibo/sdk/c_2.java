/*
 * Stand-in for the Weibo SDK's notification-image manager (obfuscated class renamed c_2, used by
 * NotificationCallback and NotificationTask in src/main/java/com/sina/weibo/sdk): holds the
 * context, a latch that the notification-info request counts down, the info it got (f) and a
 * done flag. There is no image cache and nothing is downloaded: b() finds no cached image, and
 * c() and d() do nothing.
 */
package com.sina.weibo.sdk;

import android.content.Context;
import android.util.Pair;

import java.io.File;
import java.util.concurrent.CountDownLatch;

public class c_2 {

    /** Log tag. */
    static final String b = c_2.class.getName();

    final Context c;

    /** Counted down once the notification info request has finished, well or not. */
    final CountDownLatch e = new CountDownLatch(1);

    /** The notification info received, or null. */
    volatile f f;

    /** Set once the notification task has finished. */
    volatile boolean h;

    c_2(Context context) {
        c = context;
    }

    /** The cached image (version, file) for a cache key; always null, as nothing is cached. */
    static Pair<Integer, File> b(Context context, String cacheKey) {
        return null;
    }

    /** Would use a cached image file; does nothing. */
    static void c(Context context, String cacheDir, String filePath) {
    }

    /** Would download an image; does nothing (no network). */
    static void d(Context context, String cacheDir, String imageUrl) {
    }
}
