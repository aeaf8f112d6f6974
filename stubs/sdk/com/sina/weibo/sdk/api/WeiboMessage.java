/*
 * Stand-in for the Weibo SDK's WeiboMessage: what is shared to Weibo (here only text).
 */
package com.sina.weibo.sdk.api;

public class WeiboMessage {

    public TextObject mediaObject;
}
