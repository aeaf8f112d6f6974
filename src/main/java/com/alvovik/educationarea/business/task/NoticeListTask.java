package com.alvovik.educationarea.business.task;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.business.response.NoticeResp;

/**
 * GET ApiUrls.NOTICE_LIST_URL or ROLE_ONE_NOTICE_LIST_URL + {userId}/{limit}/{offset}/1: a page of
 * notices. The caller gets a {@link NoticeResp} under its code.
 */
public class NoticeListTask extends BaseTask {

    public NoticeListTask(Context context, Handler handler, String url, int what) {
        super(context, handler, what, false);
        get(url);
    }

    @Override
    protected Object parse(String success) {
        return fromJson(success, NoticeResp.class);
    }
}
