/*
 * Holds one notice record as plain fields with getters and setters, and is Serializable so the
 * whole object can be written out with its fields. Times are kept in seconds: getState compares
 * end_time with the current time in seconds, and getTime scales created to milliseconds before
 * formatting it.
 */
package com.alvovik.educationarea.model;

import com.alvovik.educationarea.util.LogUtil;
import com.alvovik.educationarea.util.TimeUtil;

import java.io.Serializable;

public class NoticeObj implements Serializable {

    /**
     * A fixed version ID keeps earlier serialized copies readable while the field set stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private String _id;
    private String title;
    private String gorupList;
    private long end_time;//作业截止时间
    private long created;//作业开始时间
    private String content;
    private int type_id;
    private int subject;
    private String to_user_name;//作业发布人姓名
    private String message;//推送时候拿到的message
    private int count;//未读消息提示
    private String to_user_id;//老师回复时
    public String getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }

    public NoticeObj() {
        super();
    }
    /**
     * Sets the common fields; subject, message and to_user_id keep their defaults (0 or null)
     * until a setter fills them.
     */
    public NoticeObj(String _id, String title, long end_time,
            long created, String content, int type_id, String to_user_name,int count) {
        super();
        this._id = _id;
        this.title = title;
        this.end_time = end_time;
        this.created = created;
        this.content = content;
        this.type_id = type_id;
        this.to_user_name = to_user_name;
        this.count = count;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getToUserName() {
        return to_user_name;
    }

    public void setToUserName(String to_user_name) {
        this.to_user_name = to_user_name;
    }

    public String getId() {
        return _id;
    }

    public void setId(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    /**
     * True while the deadline has not passed, comparing seconds with seconds; the boundary counts
     * as open, e.g. end_time 1000 gives true at second 1000 and false at 1001, while an end_time
     * of 0 gives false for any current clock.
     */
    public boolean getState() {
        long currentTime = System.currentTimeMillis() / 1000;
        LogUtil.D("currentTime:" + currentTime);
        LogUtil.D("created:" + created);
        LogUtil.D("end_time:" + end_time);
        return currentTime > end_time ? false : true;
    }

    public String getTime() {
        // created holds seconds, so it is multiplied by 1000 before the formatter receives
        // milliseconds, e.g. 1500 becomes 1500000.
        return TimeUtil.getQuLiangTimeBefore(created * 1000);
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

}
