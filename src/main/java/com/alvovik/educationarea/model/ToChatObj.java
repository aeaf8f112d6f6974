package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * Who to chat with: user or group id, name, type (0 user, 1 group), avatar, and whether it is an
 * institution consultation.
 */
public class ToChatObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private int type;
    private String avatar_file_id;
    private boolean isZX;

    public ToChatObj(String id, String name, int type, String avatar_file_id) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.avatar_file_id = avatar_file_id;
    }

    public boolean isZX() {
        return isZX;
    }

    public void setIsZX(boolean isZX) {
        this.isZX = isZX;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }
}
