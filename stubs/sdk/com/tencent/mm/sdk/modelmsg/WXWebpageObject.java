/*
 * Stand-in for the WeChat SDK's WXWebpageObject: a web page link, the content of a
 * WXMediaMessage shared to WeChat.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {

    public String webpageUrl;

    public WXWebpageObject() {
    }

    public WXWebpageObject(String url) {
        webpageUrl = url;
    }
}
