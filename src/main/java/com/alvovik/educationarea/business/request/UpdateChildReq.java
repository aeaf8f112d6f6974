package com.alvovik.educationarea.business.request;

/**
 * The child's information to save: avatar, nickname, gender (1 boy), age and grade/area id.
 */
public class UpdateChildReq extends BaseRequset {

    private String avatar;
    private String nickname;
    private int gender;
    private String age;
    private int grade;

    public UpdateChildReq() {
    }

    public UpdateChildReq(String avatar, String nickname, int gender, String age, int grade) {
        this.avatar = avatar;
        this.nickname = nickname;
        this.gender = gender;
        this.age = age;
        this.grade = grade;
    }
}
