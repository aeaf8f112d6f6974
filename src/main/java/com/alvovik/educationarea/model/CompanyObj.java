/*
 * Read-only Serializable holder for one institution's introduction-page data. No constructor or
 * setter assigns any field, so every value comes from outside this class and reads as null or 0
 * until then. The rating is a float, the coordinates stay strings, and the offers are a list of
 * FavourableObj.
 */
package com.alvovik.educationarea.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An institution as shown on its introduction page: name, rating, tags, address, coordinates,
 * phone, about text and offers.
 */
public class CompanyObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private float level;
    private String[] label_name;
    private String address;
    private String latitude;
    private String longitude;
    private String tel;
    private String about;
    private ArrayList<FavourableObj> favourable;

    public String getName() {
        return name;
    }

    public float getLevel() {
        return level;
    }

    public String[] getLabel_name() {
        return label_name;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getTel() {
        return tel;
    }

    public String getAbout() {
        return about;
    }

    public ArrayList<FavourableObj> getFavourable() {
        return favourable;
    }
}
