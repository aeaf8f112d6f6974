package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * A course type on the home page: its id, name and cover.
 */
public class HomeGoodTypeObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type_id;
    private String name;
    private String cover;

    public String getType_id() {
        return type_id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }
}
