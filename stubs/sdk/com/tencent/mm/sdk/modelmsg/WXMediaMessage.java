/*
 * Stand-in for the WeChat SDK's WXMediaMessage: what is shared to WeChat, a title, a description
 * and the content object (here only a web page).
 */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

    public String title;
    public String description;
    public WXWebpageObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(WXWebpageObject object) {
        mediaObject = object;
    }
}
