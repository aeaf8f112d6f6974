/*
 * Holds a user's contact and display data (a user id, phone number, address, avatar file id and
 * name) plus two HuiObj values, shan and shou. The six-argument constructor fills everything
 * except user_id, which only its setter sets.
 */
package com.alvovik.educationarea.business.response;

import com.alvovik.educationarea.model.HuiObj;

import java.io.Serializable;

public class ShortcutPayResp implements Serializable {
    /**
     * Has no constructor parameter, so it stays null unless setUser_id is called.
     */
    private String user_id;
    private String tel;//手机号码
    private String address;//申请地址
    private String avatar_file_id;
    private String name;
    private HuiObj shan;
    private HuiObj shou;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Takes its arguments in the order tel, address, avatar_file_id, name, shan, shou. The four
     * strings are interchangeable to the compiler, so a swapped pair compiles unnoticed.
     */
    public ShortcutPayResp(String tel, String address, String avatar_file_id, String name, HuiObj shan, HuiObj shou) {
        this.tel = tel;
        this.address = address;
        this.avatar_file_id = avatar_file_id;
        this.name = name;
        this.shan = shan;
        this.shou = shou;
    }

    /**
     * Leaves every field null, so each must be set separately.
     */
    public ShortcutPayResp() {
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAvatar_file_id() {
        return avatar_file_id;
    }

    public void setAvatar_file_id(String avatar_file_id) {
        this.avatar_file_id = avatar_file_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored object reference itself.
     */
    public HuiObj getShan() {
        return shan;
    }

    public void setShan(HuiObj shan) {
        this.shan = shan;
    }

    public HuiObj getShou() {
        return shou;
    }

    public void setShou(HuiObj shou) {
        this.shou = shou;
    }
}
