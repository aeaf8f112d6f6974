/*
 * Stand-in for the QQ SDK's access token holder: the app id, access token and open id of a
 * QQ session, as returned by Tencent.getQQToken() and given to the share API.
 */
package com.tencent.tauth;

public class QQToken {

    final String appId;
    String accessToken;
    String expiresIn;
    String openId;

    QQToken(String appId) {
        this.appId = appId;
    }
}
