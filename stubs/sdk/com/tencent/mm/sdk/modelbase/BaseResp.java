/*
 * Stand-in for the WeChat SDK's BaseResp: the answer the WeChat app gives to a request, handed
 * to IWXAPIEventHandler.onResp. errCode is one of the ErrCode constants.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    /** Result codes carried in errCode. */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
        int ERR_AUTH_DENIED = -4;
        int ERR_UNSUPPORT = -5;
    }

    public int errCode;

    /** The transaction tag of the request this answers. */
    public String transaction;
}
