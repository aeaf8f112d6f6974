/*
 * Stand-in for the Weibo SDK's request listener (obfuscated name com.sina.weibo.sdk.net.g):
 * told the response text of a Weibo request, or the WeiboException it failed with.
 */
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface g {

    void onComplete(String response);

    void onWeiboException(WeiboException exception);
}
