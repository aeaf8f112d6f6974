/*
 * Getter-only holder of the WeChat access_token and openid; nothing here sets them, so both read
 * as null until filled from outside.
 */
package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * The WeChat access token and open id.
 */
public class WXTokenObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
