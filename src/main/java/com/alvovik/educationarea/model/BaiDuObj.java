package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * A push message: its type (1 is news), the id of the item it points to, and the title and summary
 * shown in the notification.
 */
public class BaiDuObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private int type;
    private String id;
    private String title;
    private String summary;

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }
}
