package com.alvovik.educationarea.business.request;

/**
 * A notice or task to publish or edit: id (null when new), title, content, end date, publisher,
 * receivers, whether it is a notice ("1") or a task ("0"), its type and its subject.
 */
public class PublishNoticeReq extends BaseRequset {

    private String _id;
    private String title;
    private String content;
    private String end_time;
    private String user_name;
    private String user_id;
    private String to_user_id;
    private String is_notice;
    private int type_id;
    private int subject;

    public PublishNoticeReq() {
    }

    public PublishNoticeReq(String _id, String title, String content, String end_time, String user_name, String user_id, String to_user_id, String is_notice, int type_id, int subject) {
        this._id = _id;
        this.title = title;
        this.content = content;
        this.end_time = end_time;
        this.user_name = user_name;
        this.user_id = user_id;
        this.to_user_id = to_user_id;
        this.is_notice = is_notice;
        this.type_id = type_id;
        this.subject = subject;
    }

    public int getType_id() {
        return type_id;
    }
}
