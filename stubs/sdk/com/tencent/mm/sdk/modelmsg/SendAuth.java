/*
 * Stand-in for the WeChat SDK's SendAuth: the sign-in request (Req) and its answer (Resp), whose
 * code is exchanged for a token on success.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

    private SendAuth() {
    }

    /** A sign-in request. */
    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    /** The answer to a sign-in request. */
    public static class Resp extends BaseResp {
        /** Authorisation code, set only when errCode is ERR_OK. */
        public String code;
    }
}
