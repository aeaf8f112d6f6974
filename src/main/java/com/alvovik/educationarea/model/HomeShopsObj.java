/*
 * An institution on the home page, identified by company_id, with its name and its HomeGoodsObj
 * courses; nothing here assigns the fields, so they read as null until filled from outside.
 */
package com.alvovik.educationarea.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An institution on the home page with its courses.
 */
public class HomeShopsObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private String company_id;
    private String name;
    private ArrayList<HomeGoodsObj> goods;

    public String getCompany_id() {
        return company_id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<HomeGoodsObj> getGoods() {
        return goods;
    }
}
