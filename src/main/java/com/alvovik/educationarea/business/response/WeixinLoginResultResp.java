/*
 * Holds the WeChat user profile read after login, as text fields filled by matching JSON key
 * names.
 */
package com.alvovik.educationarea.business.response;

import java.io.Serializable;

/**
 * WeChat user information: nickname, sex, open id and avatar link.
 */
public class WeixinLoginResultResp implements Serializable {

    private static final long serialVersionUID = 1L;

    private String nickname;
    /**
     * sex is text, so a numeric value arrives as its digits; for example, 1 becomes "1".
     */
    private String sex;
    private String openid;
    private String headimgurl;

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getOpenid() {
        return openid;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
