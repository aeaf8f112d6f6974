/*
 * A county in the local area data, an int areaId with a name, both read-only here, so areaId reads
 * 0 until filled from outside.
 */
package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * A county of the local area data.
 */
public class PCountryObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private int areaId;
    private String areaName;

    public int getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }
}
