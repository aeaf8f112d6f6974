/*
 * A comment record that has no setters. Its values come only from the nine-argument constructor,
 * or stay at their defaults after the no-argument one. Because up_reply nests another BbsCommObj,
 * serializing a comment also writes the comment it quotes.
 */
package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * A comment on a forum post, with the comment it quotes (up_reply, at most one level deep).
 */
public class BbsCommObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _id;
    private String post_id;
    private String body;
    private long created;
    private String user_id;
    private String name;
    private String avatar_file_id;
    private int level;
    /**
     * Null when nothing is quoted. When set, Java serialization writes the quoted comment along
     * with this one.
     */
    private BbsCommObj up_reply;

    /**
     * Leaves the references null and sets created and level to 0.
     */
    public BbsCommObj() {
    }

    /**
     * Stores each argument as given. up_reply is not copied, so the new comment shares that object
     * with the caller.
     */
    public BbsCommObj(String _id, String post_id, String body, long created, String user_id, String name, String avatar_file_id, int level, BbsCommObj up_reply) {
        this._id = _id;
        this.post_id = post_id;
        this.body = body;
        this.created = created;
        this.user_id = user_id;
        this.name = name;
        this.avatar_file_id = avatar_file_id;
        this.level = level;
        this.up_reply = up_reply;
    }

    public String get_id() {
        return _id;
    }

    public String getPost_id() {
        return post_id;
    }

    public String getBody() {
        return body;
    }

    public long getCreated() {
        return created;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar_file_id() {
        return avatar_file_id;
    }

    public int getLevel() {
        return level;
    }

    public BbsCommObj getUp_reply() {
        return up_reply;
    }
}
