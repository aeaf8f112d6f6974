/*
 * Immutable name/value pair for a form field: the constructor sets both strings once, with no null
 * check, and only getters follow.
 */
package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * A name/value pair sent as a form field.
 */
public class HeadParamObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String value;

    public HeadParamObj(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
