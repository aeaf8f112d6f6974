package com.alvovik.educationarea.business.response;

import java.io.Serializable;

/**
 * The reply to creating a post, comment or activity: the id of what was created.
 */
public class BbsReplyResp implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    public String getId() {
        return id;
    }
}
