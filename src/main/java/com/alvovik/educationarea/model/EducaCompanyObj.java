package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * An education institution on its introduction page: name, avatar, rating, about text, type and
 * the teacher to chat with.
 */
public class EducaCompanyObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _id;
    private String name;
    private String avatar_file_id;
    private float level;
    private String about;
    private int type;
    private String teacher_id;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar_file_id() {
        return avatar_file_id;
    }

    public float getLevel() {
        return level;
    }

    public String getAbout() {
        return about;
    }

    public int getType() {
        return type;
    }

    public String getTeacher_id() {
        return teacher_id;
    }
}
