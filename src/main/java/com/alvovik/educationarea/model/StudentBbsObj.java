package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * A forum post to open in the post detail screen.
 */
public class StudentBbsObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _id;
    private String name;

    public StudentBbsObj() {
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
