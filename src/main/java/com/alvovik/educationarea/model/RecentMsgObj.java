/*
 * Pairs one pushed NoticeObj with a list of MessageObj entries, so both are serialized together as
 * one object.
 */
package com.alvovik.educationarea.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 消息列表顶部展示最新消息绑定类
 */
public class RecentMsgObj implements Serializable{

    private static final long serialVersionUID = 1L;
    private NoticeObj pushNoticeObj;
    /**
     * Starts as an empty list, so a default-constructed object returns an empty list rather than
     * null.
     */
    private ArrayList<MessageObj> messageObjs = new ArrayList<MessageObj>();
    public RecentMsgObj() {
        super();
    }
    public RecentMsgObj(NoticeObj pushNoticeObj, ArrayList<MessageObj> messageObjs) {
        super();
        this.pushNoticeObj = pushNoticeObj;
        // Keeps the caller's list itself, so later changes to it show here; passing null replaces
        // the empty default.
        this.messageObjs = messageObjs;
    }
    public NoticeObj getPushNoticeObj() {
        return pushNoticeObj;
    }
    public void setPushNoticeObj(NoticeObj pushNoticeObj) {
        this.pushNoticeObj = pushNoticeObj;
    }
    public ArrayList<MessageObj> getMessageObjs() {
        return messageObjs;
    }
    public void setMessageObjs(ArrayList<MessageObj> messageObjs) {
        this.messageObjs = messageObjs;
    }

}
