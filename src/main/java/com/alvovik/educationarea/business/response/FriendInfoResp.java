package com.alvovik.educationarea.business.response;

import java.io.Serializable;

/**
 * A user's card in messaging: id, name, avatar, gender, level, about text and friend status (0 not
 * a friend, 1 friend, 2 waiting for verification).
 */
public class FriendInfoResp implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _id;
    private String name;
    private String avatar_file_id;
    private String gender;
    private String level;
    private String about;
    private int status;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar_file_id() {
        return avatar_file_id;
    }

    public String getGender() {
        return gender;
    }

    public String getLevel() {
        return level;
    }

    public String getAbout() {
        return about;
    }

    public int getStatus() {
        return status;
    }
}
