package com.alvovik.educationarea.business.request;

/**
 * Deletes a notice by id.
 */
public class NoticeDeleteReq extends BaseRequset {

    private String _id;

    public NoticeDeleteReq() {
    }

    public NoticeDeleteReq(String _id) {
        this._id = _id;
    }
}
