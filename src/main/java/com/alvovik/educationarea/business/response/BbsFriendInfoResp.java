package com.alvovik.educationarea.business.response;

import java.io.Serializable;

/**
 * A forum user's card: id, avatar, about text, gender, fan and follow counts, and whether the
 * current user follows them (1 yes, 0 no).
 */
public class BbsFriendInfoResp implements Serializable {

    private static final long serialVersionUID = 1L;

    private String user_id;
    private String avatar_file_id;
    private String about;
    private String gender;
    private int fans;
    private int follow;
    private int is_follow;

    public String getUser_id() {
        return user_id;
    }

    public String getAvatar_file_id() {
        return avatar_file_id;
    }

    public String getAbout() {
        return about;
    }

    public String getGender() {
        return gender;
    }

    public int getFans() {
        return fans;
    }

    public int getFollow() {
        return follow;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
