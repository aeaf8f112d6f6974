package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * An entry of the user's forum messages; it points to the post it belongs to.
 */
public class BbsMyMsgObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private String post_id;

    public String getPost_id() {
        return post_id;
    }
}
