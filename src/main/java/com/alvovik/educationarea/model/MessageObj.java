/*
 * Mutable bean for one conversation row on the message home. The full constructor fills every
 * field but _id, and the setters let a row's last message, kind, time and unread count be replaced
 * in place. It holds both user fields (from_user_id, name) and group fields (group_id, group_name)
 * side by side.
 */
package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * A conversation on the message home list: who or which group, last message, its kind and time,
 * and the unread count.
 */
public class MessageObj implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Assigned only through set_id; neither constructor sets it and no getter here reads it.
     */
    private String _id;
    private String from_user_id;
    private String avatar_thumb_file_id;
    private int type;
    private String message;
    private String group_id;
    private String group_name;
    private String name;
    private long modified;
    private int message_type;
    /**
     * Unread count, replaced whole by setCount; nothing here increments it, so a caller adds to
     * getCount() itself, e.g. 2 unread plus one new gives setCount(3).
     */
    private int count;

    /**
     * Leaves all strings null and all numbers 0, for filling through the setters.
     */
    public MessageObj() {
    }

    /**
     * Fills every field except _id in one call. The ten parameters follow the field order, so
     * swapping two ints such as type and message_type, or two strings such as name and group_name,
     * still compiles.
     */
    public MessageObj(String from_user_id, String avatar_thumb_file_id, int type, String message, String group_id, String group_name, String name, long modified, int message_type, int count) {
        this.from_user_id = from_user_id;
        this.avatar_thumb_file_id = avatar_thumb_file_id;
        this.type = type;
        this.message = message;
        this.group_id = group_id;
        this.group_name = group_name;
        this.name = name;
        this.modified = modified;
        this.message_type = message_type;
        this.count = count;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getFrom_user_id() {
        return from_user_id;
    }

    public void setFrom_user_id(String from_user_id) {
        this.from_user_id = from_user_id;
    }

    public void setAvatar_thumb_file_id(String avatar_thumb_file_id) {
        this.avatar_thumb_file_id = avatar_thumb_file_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setModified(long modified) {
        this.modified = modified;
    }

    public void setMessage_type(int message_type) {
        this.message_type = message_type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getAvatar_thumb_file_id() {
        return avatar_thumb_file_id;
    }

    public String getMessage() {
        return message;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getName() {
        return name;
    }

    public long getModified() {
        return modified;
    }

    /** 1 text, 2 picture, 3 voice */
    public int getMessage_type() {
        return message_type;
    }
}
