/*
 * Holds the QQ profile values as text fields, and each is null when its key is absent.
 */
package com.alvovik.educationarea.business.response;

import java.io.Serializable;

/**
 * QQ user information: nickname, message, gender and the small avatar link.
 */
public class QQresultResp implements Serializable {

    private static final long serialVersionUID = 1L;

    private String nickname;
    private String msg;
    private String gender;
    /**
     * The field keeps the QQ key name figureurl_qq_1 so that it gets filled.
     */
    private String figureurl_qq_1;

    public String getNickname() {
        return nickname;
    }

    public String getMsg() {
        return msg;
    }

    public String getGender() {
        return gender;
    }

    public String getFigureurl_qq_1() {
        return figureurl_qq_1;
    }
}
