package com.alvovik.educationarea.business.task;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.business.request.SendUserMsgReq;

/**
 * POST the {@link SendUserMsgReq} as JSON to the given address (ApiUrls.SEND_GROUP_MSG_URL): a
 * chat message to a group. On success the caller gets, under its code, the content that was sent
 * as a {@code String}: the text body, or the picture, voice or emoticon reference.
 */
public class SendGroupMsgTask extends BaseTask {

    private final String content;

    public SendGroupMsgTask(Context context, Handler handler, String url, int what,
            SendUserMsgReq request) {
        super(context, handler, what, false);
        String json = toJson(request);
        this.content = SendUserMsgTask.contentOf(json);
        postJson(url, json);
    }

    @Override
    protected Object parse(String success) {
        return content;
    }
}
