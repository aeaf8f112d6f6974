/*
 * Holds four integer profile codes: status, gender, family and age. It has a toString that prints
 * all four.
 */
package com.alvovik.educationarea.business.response;

import java.io.Serializable;

public class BindProfileResp implements Serializable {

    private int profile_status;
    //1-男，2-女
    private int profile_gender;
    //1-单亲（父亲）2-单亲（母亲）3-与父母同住
    private int profile_family;
    /**
     * A plain int with no range check. It is 0 when the no-arg constructor is used.
     */
    private int profile_age;
    /**
     * Leaves every field at 0, and 0 matches none of the gender codes (1, 2) or family codes (1,
     * 2, 3) listed above.
     */
    public BindProfileResp() {
    }
    /**
     * Takes its arguments in field order: status, gender, family, age. All four are int, so
     * passing two of them swapped still compiles.
     */
    public BindProfileResp(int profile_status,int profile_gender,int profile_family,int profile_age){
        this.profile_status = profile_status;
        this.profile_gender = profile_gender;
        this.profile_family = profile_family;
        this.profile_age = profile_age;
    }
    /**
     * For example, new BindProfileResp(1, 2, 3, 8) prints BindProfileResp{profile_status=1,
     * profile_gender=2, profile_family=3, profile_age=8}.
     */
    @Override
    public String toString() {
        return "BindProfileResp{" +
                "profile_status=" + profile_status +
                ", profile_gender=" + profile_gender +
                ", profile_family=" + profile_family +
                ", profile_age=" + profile_age +
                '}';
    }

    public int getProfile_status() {
        return profile_status;
    }

    public void setProfile_status(int profile_status) {
        this.profile_status = profile_status;
    }

    public int getProfile_gender() {
        return profile_gender;
    }

    public void setProfile_gender(int profile_gender) {
        this.profile_gender = profile_gender;
    }

    public int getProfile_family() {
        return profile_family;
    }

    public void setProfile_family(int profile_family) {
        this.profile_family = profile_family;
    }

    public int getProfile_age() {
        return profile_age;
    }

    public void setProfile_age(int profile_age) {
        this.profile_age = profile_age;
    }

}
