package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * A popular comment on an education institution's introduction page.
 */
public class InfoHotCommObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String content;

    /** The commenter's name. */
    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

}
