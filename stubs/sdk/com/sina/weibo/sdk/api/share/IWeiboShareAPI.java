/*
 * Stand-in for the Weibo SDK's IWeiboShareAPI: the handle through which the app shares to the
 * Weibo app. Made by WeiboShareSDK.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {

    boolean isWeiboAppInstalled();

    /** Registers the app key with the Weibo app; false when that cannot be done. */
    boolean registerApp();

    /** Sends a share request to the Weibo app; false when it could not be sent. */
    boolean sendRequest(Activity activity, SendMessageToWeiboRequest request);

    /**
     * Passes the Weibo app's answer carried by an intent to the handler; false when the intent
     * carries none.
     */
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
