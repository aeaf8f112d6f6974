/*
 * Holds the logged-in user as one read-only object filled by JSON field name. Callers read its
 * identity, token, counters and role through its getters.
 */
package com.alvovik.educationarea.business.response;

import com.alvovik.educationarea.model.ChildObj;
import java.io.Serializable;

/**
 * The logged-in user: ids, token, profile fields, counters, label ids, order counts, the child,
 * the identity profile (status 1 means set, gender, family and age), the school role (1 teacher,
 * 2 student, 3 parent, 0 none) and the user's level.
 */
public class UserInfoResp implements Serializable {

    private static final long serialVersionUID = 1L;

    private String user_id;
    private String name;
    private String phone;
    /**
     * BaseTask sends the token from the USER_TOKEN preference, not from this object, so a new
     * token only reaches requests once it is saved there.
     */
    private String token;
    private String email;
    private String avatar_file_id;
    private String birthday;
    private String gender;
    private String about;
    private int fans;
    private int follow;
    private int post_num;
    /**
     * Array fields stay null, not empty, when the answer omits them, so check for null before
     * reading label_id or orders.
     */
    private int[] label_id;
    private int credit;
    private int coupon;
    private int[] orders;
    /**
     * child is null when the answer carries no child object.
     */
    private ChildObj child;
    private int profile_status;
    private int profile_gender;
    private int profile_family;
    private int profile_age;
    /**
     * A missing int key leaves the field at 0. For role that reads as no school role, and for
     * profile_status as anything other than set.
     */
    private int role;
    private int level;

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatar_file_id() {
        return avatar_file_id;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public String getAbout() {
        return about;
    }

    public int getFans() {
        return fans;
    }

    public int getFollow() {
        return follow;
    }

    public int getPost_num() {
        return post_num;
    }

    public int[] getLabel_id() {
        return label_id;
    }

    public int getCredit() {
        return credit;
    }

    public int getCoupon() {
        return coupon;
    }

    public int[] getOrders() {
        return orders;
    }

    public ChildObj getChild() {
        return child;
    }

    public int getProfile_status() {
        return profile_status;
    }

    public int getProfile_gender() {
        return profile_gender;
    }

    public int getProfile_family() {
        return profile_family;
    }

    public int getProfile_age() {
        return profile_age;
    }

    public int getRole() {
        return role;
    }

    public int getLevel() {
        return level;
    }
}
