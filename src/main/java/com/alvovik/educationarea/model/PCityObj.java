package com.alvovik.educationarea.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A city of the local area data with its counties.
 */
public class PCityObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private String areaName;
    private ArrayList<PCountryObj> counties;

    public String getAreaName() {
        return areaName;
    }

    public ArrayList<PCountryObj> getCounties() {
        return counties;
    }
}
