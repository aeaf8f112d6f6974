package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * A contact with the letter heading it is listed under and its type (0 marks a heading-only
 * entry).
 */
public class ContactsObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String header;
    private int type;
    private String avatar_thumb_file_id;

    public String getName() {
        return name;
    }

    public String getHeader() {
        return header;
    }

    public int getType() {
        return type;
    }

    public String getAvatar_thumb_file_id() {
        return avatar_thumb_file_id;
    }
}
