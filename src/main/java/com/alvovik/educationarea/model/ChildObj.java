package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * The user's child: avatar file id, nickname, gender (1 boy), age and the grade/area id.
 */
public class ChildObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private String avatar;
    private String nickname;
    private int gender;
    private String age;
    private int grade;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }

    public int getGrade() {
        return grade;
    }
}
