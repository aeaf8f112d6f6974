/*
 * A background task that waits until owner.e is counted down by NotificationCallback. It then
 * compares the version of the locally cached file with owner.f.c. A cache that is not older is
 * passed to c_2.c; otherwise it calls c_2.d only on valid Wi-Fi with a non-empty URL. owner.h is
 * set in every outcome.
 */
package com.sina.weibo.sdk;

import android.text.TextUtils;
import android.util.Pair;

import com.sina.weibo.sdk.c.k;

import java.io.File;

class NotificationTask implements Runnable {

    final c_2 owner;
    private final String cacheKey;

    NotificationTask(c_2 manager, String imgCacheKey) {
        owner = manager;
        cacheKey = imgCacheKey;
    }

    @Override
    public void run() {
        // The cache lookup runs before waiting, so it overlaps with the network request.
        Pair<Integer, File> pair = c_2.b(owner.c, cacheKey);
        try {

            // Blocks until the callback counts down, on success or on error.
            owner.e.await();
            
            if ((owner.f != null) && owner.f.isNotificationInfoValid()) {
               
                String imgUrl = owner.f.b;
                String cachedir = owner.f.a;

                // Example: cached version 3 with server version 2 uses the cache; cached 2 with
                // server 3 goes to the else branch.
                if (pair != null && pair.second != null
                    && pair.first >= owner.f.c) {
                    // 缓存版本不低于服务端版本，直接使用缓存文件
                    c_2.c(owner.c, cachedir,
                            pair.second.getAbsolutePath());
                } else {
                    if (k.isWifiValid(owner.c)
                            && !TextUtils.isEmpty(imgUrl)) {
                        c_2.d(owner.c, cachedir, imgUrl);
                    }
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // Set in finally, so owner.h becomes true after interruption, invalid info or either
            // branch.
            owner.h = true;
        }
    }
}
