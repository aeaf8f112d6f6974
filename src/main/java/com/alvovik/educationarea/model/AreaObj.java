/*
 * Holds a province, city and district, each filled in separately through its own setter. The class
 * does not check that an id matches its name or that a city lies in the chosen province.
 */
package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * Province, city and district picked one step at a time on the identity screens, each with its id
 * and name.
 */
public class AreaObj implements Serializable {

    /**
     * A fixed version keeps serialized instances readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Each pair stays null until its setter is called, so an area that is only partly picked has a
     * null city or district.
     */
    private String provice_id;
    private String provice_name;
    private String city_id;
    private String city_name;
    private String districts_id;
    private String districts_name;

    /**
     * Leaves all six fields null.
     */
    public AreaObj() {
    }

    public String getProvice_id() {
        return provice_id;
    }

    public void setProvice_id(String provice_id) {
        this.provice_id = provice_id;
    }

    public String getProvice_name() {
        return provice_name;
    }

    public void setProvice_name(String provice_name) {
        this.provice_name = provice_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getDistricts_id() {
        return districts_id;
    }

    public void setDistricts_id(String districts_id) {
        this.districts_id = districts_id;
    }

    public String getDistricts_name() {
        return districts_name;
    }

    public void setDistricts_name(String districts_name) {
        this.districts_name = districts_name;
    }
}
