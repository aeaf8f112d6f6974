package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * An activity in the activity list; it is also passed to the activity detail screen, where only
 * _id may be set.
 */
public class ActiveObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _id;
    private String title;
    private String summary;
    private String cover_id;
    private String url;
    private int type;

    public ActiveObj() {
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getCover_id() {
        return cover_id;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }
}
