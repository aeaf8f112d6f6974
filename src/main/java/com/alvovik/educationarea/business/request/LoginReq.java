package com.alvovik.educationarea.business.request;

/**
 * A phone login: the identity profile codes, the phone and the MD5 of the password.
 */
public class LoginReq extends BaseRequset {

    private int profile_gender;
    private int profile_age;
    private int profile_family;
    private String phone;
    private String password;

    public LoginReq() {
    }

    public LoginReq(int profile_gender, int profile_age, int profile_family, String phone, String password) {
        this.profile_gender = profile_gender;
        this.profile_age = profile_age;
        this.profile_family = profile_family;
        this.phone = phone;
        this.password = password;
    }
}
