package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * A grade found in the local grade data: its display name and its area id.
 */
public class GradeInfoObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private int id;

    public GradeInfoObj(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
