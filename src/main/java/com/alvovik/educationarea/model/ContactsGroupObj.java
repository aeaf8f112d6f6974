package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * A contacts group; only its name is shown.
 */
public class ContactsGroupObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    public String getName() {
        return name;
    }
}
