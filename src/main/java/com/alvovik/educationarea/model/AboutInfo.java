package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * An item of the about page: its title, its text and its 1-based position in the list.
 */
public class AboutInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String content;
    private int index;

    public AboutInfo() {
    }

    public AboutInfo(String title, String content, int index) {
        this.title = title;
        this.content = content;
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getIndex() {
        return index;
    }
}
