package com.alvovik.educationarea.business.task;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.model.NoticeObj;

/**
 * GET ApiUrls.NOTICE_DETAIL + {noticeId}: one notice. The caller gets a {@link NoticeObj} under its
 * code; a progress dialog is asked for first.
 */
public class GetNoticeTask extends BaseTask {

    public GetNoticeTask(Context context, Handler handler, String url, int what) {
        super(context, handler, what, true);
        get(url);
    }

    @Override
    protected Object parse(String success) {
        return fromJson(success, NoticeObj.class);
    }
}
