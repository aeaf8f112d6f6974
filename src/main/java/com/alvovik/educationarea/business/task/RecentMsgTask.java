package com.alvovik.educationarea.business.task;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.model.RecentMsgObj;

/**
 * GET ApiUrls.RECENT_MSG_URL: the user's conversations with their last message and unread count,
 * and the latest notice. The caller gets a {@link RecentMsgObj} under its code.
 */
public class RecentMsgTask extends BaseTask {

    public RecentMsgTask(Context context, Handler handler, String url, int what) {
        super(context, handler, what, false);
        get(url);
    }

    @Override
    protected Object parse(String success) {
        return fromJson(success, RecentMsgObj.class);
    }
}
