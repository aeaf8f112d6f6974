package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * A member of a group: name, avatar and type (0 marks a heading).
 */
public class GroupInfoItemObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private int type;
    private String avatar_thumb_file_id;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getAvatar_thumb_file_id() {
        return avatar_thumb_file_id;
    }
}
