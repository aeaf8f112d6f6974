/*
 * Stand-in for the WeChat SDK's BaseReq: the base of every request sent to the WeChat app
 * through IWXAPI.sendReq. Carries the caller's transaction tag.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    /** Tag that the matching BaseResp carries back. */
    public String transaction;
}
