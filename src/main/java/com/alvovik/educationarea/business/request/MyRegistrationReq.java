/*
 * Holds one registered activity for display, read-only through getters and Serializable.
 */
package com.alvovik.educationarea.business.request;

import java.io.Serializable;

/**
 * An activity the user registered for: id, name, title, summary, times (comma separated) and
 * avatar.
 */
public class MyRegistrationReq implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _id;
    private String name;
    private String title;
    private String summary;
    /**
     * Stored as a single string; each time is a comma-separated part, so "a,b" holds two.
     */
    private String times;
    private String avatar_file_id;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getTimes() {
        return times;
    }

    public String getAvatar_file_id() {
        return avatar_file_id;
    }
}
