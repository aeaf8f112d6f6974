package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * Text edited on the edit screen and which field it is (0 nickname, 1 about).
 */
public class UserNameEditObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private int type;
    private String content;

    public UserNameEditObj(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
