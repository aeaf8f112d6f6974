package com.alvovik.educationarea.business.request;

/**
 * The identity profile to bind to the account: gender, family and age codes.
 */
public class BindProfileReq extends BaseRequset {

    private int profile_gender;
    private int profile_family;
    private int profile_age;

    public BindProfileReq() {
    }

    public BindProfileReq(int profile_gender, int profile_family, int profile_age) {
        this.profile_gender = profile_gender;
        this.profile_family = profile_family;
        this.profile_age = profile_age;
    }
}
