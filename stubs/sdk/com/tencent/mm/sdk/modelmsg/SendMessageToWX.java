/*
 * Stand-in for the WeChat SDK's SendMessageToWX: the request that shares a WXMediaMessage to a
 * WeChat chat (WXSceneSession) or to Moments (WXSceneTimeline), and its answer. With no WeChat
 * app IWXAPI.sendReq sends nothing, so nothing is shared and no answer comes.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendMessageToWX {

    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {

        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;
    }

    public static class Resp extends BaseResp {
    }
}
