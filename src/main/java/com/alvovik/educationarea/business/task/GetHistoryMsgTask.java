package com.alvovik.educationarea.business.task;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.business.response.HistroyMsgResp;

/**
 * GET ApiUrls.HISTORY_MSG_URL + {1 = user, 2 = group}/{id}: the unread messages of a conversation
 * (fetching them also marks them read). The caller gets a {@link HistroyMsgResp} under its code.
 */
public class GetHistoryMsgTask extends BaseTask {

    public GetHistoryMsgTask(Context context, Handler handler, String url, int what) {
        super(context, handler, what, false);
        get(url);
    }

    @Override
    protected Object parse(String success) {
        return fromJson(success, HistroyMsgResp.class);
    }
}
