package com.alvovik.educationarea.business.response;

import java.io.Serializable;

/**
 * Weibo user information: name, gender (m or f) and large avatar link.
 */
public class SinaResultResp implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String gender;
    private String avatar_large;

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getAvatar_large() {
        return avatar_large;
    }
}
