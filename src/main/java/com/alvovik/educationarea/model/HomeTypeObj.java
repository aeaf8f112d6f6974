package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * A home page category or activity banner: id, name and cover picture.
 */
public class HomeTypeObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _id;
    private String name;
    private String cover;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }
}
