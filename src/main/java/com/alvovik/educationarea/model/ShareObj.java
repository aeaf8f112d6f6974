/*
 * Immutable description of a share: the constructor takes the link, title and summary in that
 * order, and the getters return them unchanged. As all three are strings, mixing up their order
 * still compiles.
 */
package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * What to share: the link, its title and its summary.
 */
public class ShareObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url;
    private String title;
    private String summary;

    public ShareObj(String url, String title, String summary) {
        this.url = url;
        this.title = title;
        this.summary = summary;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }
}
