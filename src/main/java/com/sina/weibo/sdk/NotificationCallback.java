/*
 * A network callback that stores the parsed response in owner.f and calls countDown on owner.e on
 * both success and error. NotificationTask, which waits on that latch, is therefore released
 * either way.
 */
package com.sina.weibo.sdk;

import com.sina.weibo.sdk.c.i;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.g;

class NotificationCallback implements g {

    final c_2 owner;

    NotificationCallback(c_2 manager) {
        owner = manager;
    }

    @Override
    public void onComplete(String response) {
        owner.f = new f(response);
        owner.e.countDown();
    }

    @Override
    public void onWeiboException(WeiboException wbException) {
        // On error owner.f is left as it was, so the waiting task sees either null or an earlier
        // value.
        i.d(c_2.b,
                               "requestNotificationInfo WeiboException Msg : "
                               + wbException.getMessage());
        owner.e.countDown();
    }
}
