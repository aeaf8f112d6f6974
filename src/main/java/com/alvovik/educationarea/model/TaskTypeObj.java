package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * A task subject: its type code and its name.
 */
public class TaskTypeObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private int type;
    private String content;

    public TaskTypeObj() {
    }

    public TaskTypeObj(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
