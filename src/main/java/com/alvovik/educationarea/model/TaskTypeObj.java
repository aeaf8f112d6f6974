/*
 * A task subject with an int type code, its name in content and an optional icon. Type and content
 * can change later, but icon is set only by the three-argument constructor.
 */
package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * A task subject: its type code and its name.
 */
public class TaskTypeObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private int type;
    private String content;
    /** 科目图标，drawable 资源 id；0 表示没有 */
    private int icon;

    public TaskTypeObj() {
    }

    /**
     * Leaves icon at 0, the value for a subject without an icon.
     */
    public TaskTypeObj(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public TaskTypeObj(int type, String content, int icon) {
        this.type = type;
        this.content = content;
        this.icon = icon;
    }

    public int getIcon() {
        return icon;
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
