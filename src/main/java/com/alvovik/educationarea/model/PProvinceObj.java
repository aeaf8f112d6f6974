package com.alvovik.educationarea.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A province of the local area data with its cities.
 */
public class PProvinceObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<PCityObj> cities;

    public ArrayList<PCityObj> getCities() {
        return cities;
    }
}
