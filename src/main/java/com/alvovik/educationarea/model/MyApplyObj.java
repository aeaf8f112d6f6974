package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * An activity to open in the detail screen: its id and name.
 */
public class MyApplyObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;

    public MyApplyObj(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
