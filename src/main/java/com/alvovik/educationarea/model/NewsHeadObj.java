/*
 * Read-mostly bean for the article part of a news detail. The content fields are getter-only,
 * while reply, likes and like_tag also have setters, so those three are the only values that can
 * change after the object is filled.
 */
package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * The article part of a news detail: title, content, cover, tags, created time (seconds), views,
 * replies, likes and whether the user liked it.
 */
public class NewsHeadObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _id;
    private String title;
    private String content;
    private String cover_id;
    private String[] label_name;
    private long created;
    private int views;
    private int reply;
    private int likes;
    private int like_tag;

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCover_id() {
        return cover_id;
    }

    public String[] getLabel_name() {
        return label_name;
    }

    public long getCreated() {
        return created;
    }

    public int getViews() {
        return views;
    }

    public int getReply() {
        return reply;
    }

    public void setReply(int reply) {
        this.reply = reply;
    }

    public int getLikes() {
        return likes;
    }

    /**
     * Replaces the count outright; raising it by one means reading getLikes() first, e.g. 12
     * becomes setLikes(13).
     */
    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getLike_tag() {
        return like_tag;
    }

    public void setLike_tag(int like_tag) {
        this.like_tag = like_tag;
    }
}
