package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * A forum post to open in the post detail screen.
 */
public class StudentBbsObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _id;
    private String name;
    private String title;
    private int reply;

    public StudentBbsObj() {
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    /** Number of replies to the post. */
    public int getReply() {
        return reply;
    }

    public void setReply(int reply) {
        this.reply = reply;
    }
}
