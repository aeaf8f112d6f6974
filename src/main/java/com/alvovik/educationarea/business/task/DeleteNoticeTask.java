package com.alvovik.educationarea.business.task;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.business.request.NoticeDeleteReq;

/**
 * POST the {@link NoticeDeleteReq} as JSON to the given address (ApiUrls.NOTICE_DELETE). On
 * success the caller gets its code with no payload.
 */
public class DeleteNoticeTask extends BaseTask {

    public DeleteNoticeTask(Context context, Handler handler, String url, int what,
            NoticeDeleteReq request) {
        super(context, handler, what, true);
        postJson(url, toJson(request));
    }

    @Override
    protected Object parse(String success) {
        return null;
    }
}
