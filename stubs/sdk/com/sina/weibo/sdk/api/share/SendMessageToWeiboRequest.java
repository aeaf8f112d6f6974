/*
 * Stand-in for the Weibo SDK's SendMessageToWeiboRequest: a request to share a WeiboMessage,
 * tagged with a transaction that the answer carries back.
 */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMessage;

public class SendMessageToWeiboRequest {

    public String transaction;
    public WeiboMessage message;
}
