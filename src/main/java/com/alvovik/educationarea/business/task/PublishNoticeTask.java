package com.alvovik.educationarea.business.task;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.business.request.PublishNoticeReq;

/**
 * POST the {@link PublishNoticeReq} as JSON to the given address (ApiUrls.NOTICE_EDIT). On
 * success the caller gets its code with no payload.
 */
public class PublishNoticeTask extends BaseTask {

    public PublishNoticeTask(Context context, Handler handler, String url, int what,
            PublishNoticeReq request) {
        super(context, handler, what, true);
        postJson(url, toJson(request));
    }

    @Override
    protected Object parse(String success) {
        return null;
    }
}
