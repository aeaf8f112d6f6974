package com.alvovik.educationarea.business.request;

/**
 * A reply to a forum post or comment: the text, the user replied to, the post, and the post or
 * comment replied to.
 */
public class BbsReplyReq extends BaseRequset {

    private String body;
    private String user_id;
    private String post_id;
    private String parent_id;

    public BbsReplyReq() {
    }

    public BbsReplyReq(String body, String user_id, String post_id, String parent_id) {
        this.body = body;
        this.user_id = user_id;
        this.post_id = post_id;
        this.parent_id = parent_id;
    }
}
