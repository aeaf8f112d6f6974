package com.alvovik.educationarea.business.task;

import android.content.Context;
import android.os.Handler;

/**
 * GET an address that only acts (e.g. ApiUrls.BBS_LIKE + {postId}/{0|1}). On success the caller
 * gets its code with no payload.
 */
public class UrlRequestTask extends BaseTask {

    public UrlRequestTask(Context context, Handler handler, String url, int what) {
        super(context, handler, what, false);
        get(url);
    }

    @Override
    protected Object parse(String success) {
        return null;
    }
}
