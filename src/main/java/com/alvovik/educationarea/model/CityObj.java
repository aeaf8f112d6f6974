/*
 * A mutable holder for one city. Its id, name, province id and pinyin are set through setters, and
 * its coordinates are kept as strings.
 */
package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * A city from the local city table, with its pinyin for the index, and its coordinates.
 */
public class CityObj implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The int ids default to 0 until they are set.
     */
    private int _id;
    private String name;
    private int provice_id;
    private String pinyin;
    /**
     * The coordinates are strings, so a caller has to parse them before using them as numbers.
     */
    private String latitude;
    private String longitude;

    public CityObj() {
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvice_id(int provice_id) {
        this.provice_id = provice_id;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
