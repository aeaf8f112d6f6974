package com.alvovik.educationarea.business.request;

import java.io.Serializable;

/**
 * The reply to updating the user's information: an error code (empty on success), a message, and
 * the user's fields as saved, which UserInfoSaver stores as the logged-in user.
 */
public class UserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String error;
    private String message;
    private String user_id;
    private String name;
    private String phone;
    private String gender;
    private String about;
    private String avatar_file_id;
    private int level;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getGender() {
        return gender;
    }

    public String getAbout() {
        return about;
    }

    public String getAvatar_file_id() {
        return avatar_file_id;
    }

    public int getLevel() {
        return level;
    }
}
