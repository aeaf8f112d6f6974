package com.alvovik.educationarea.business.request;

import java.io.Serializable;

/**
 * A place, school or subject in the identity pickers: its id and name.
 */
public class CityAddress implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _id;
    private String name;

    public CityAddress() {
    }

    public CityAddress(String _id, String name) {
        this._id = _id;
        this.name = name;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
