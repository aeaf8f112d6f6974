/*
 * Bean holding a list of HomeSpecialObj items and an int is_new flag; both are filled and read
 * only through setters and getters.
 */
package com.alvovik.educationarea.business.request;

import com.alvovik.educationarea.model.HomeSpecialObj;

import java.util.List;

/**
 * 功能：新客专区
 */

public class NewCustomerReq {

    private List<HomeSpecialObj> data;
    /**
     * Primitive int, so it reads 0 until setIs_new runs, while data stays null until setData.
     */
    private int is_new;

    /**
     * Returns the stored list itself, so changes a caller makes to it are visible through this
     * object as well.
     */
    public List<HomeSpecialObj> getData() {
        return data;
    }

    public void setData(List<HomeSpecialObj> data) {
        this.data = data;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

}
