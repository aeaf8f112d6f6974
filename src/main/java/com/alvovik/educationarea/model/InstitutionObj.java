/*
 * Training-institution bean for list rows and the detail page, identified by user_id, which is the
 * only field with a setter. Every other field is read-only here and stays at its default until
 * filled from outside. Prices are kept as strings, the rating as a float beside an int grade, and
 * distance as an int.
 */
package com.alvovik.educationarea.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A training institution in lists and on its detail page; user_id identifies it.
 */
public class InstitutionObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private String user_id;
    private String name;
    private String avatar_file_id;
    private String address;
    private float level;
    private int grade;
    private int distance;
    private String price;
    private String orig_price;
    /**
     * Two more price strings beside price and orig_price; nothing in this class relates them to
     * each other.
     */
    private String price_1;
    private String price_2;
    private String[] label_name;
    private ArrayList<FavourableObj> favourableObjs;

    public InstitutionObj() {
    }

    /**
     * Makes an entry carrying only its id, with name, prices, tags and offers left null and the
     * numbers at 0.
     */
    public InstitutionObj(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar_file_id() {
        return avatar_file_id;
    }

    public String getAddress() {
        return address;
    }

    public float getLevel() {
        return level;
    }

    public int getGrade() {
        return grade;
    }

    public int getDistance() {
        return distance;
    }

    public String getPrice() {
        return price;
    }

    public String getOrig_price() {
        return orig_price;
    }

    public String getPrice_1() {
        return price_1;
    }

    public String getPrice_2() {
        return price_2;
    }

    public String[] getLabel_name() {
        return label_name;
    }

    public ArrayList<FavourableObj> getFavourableObjs() {
        return favourableObjs;
    }
}
