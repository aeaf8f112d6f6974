package com.alvovik.educationarea.business.task;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.business.response.BbsHomeResp;

/**
 * GET ApiUrls.BBS_LIST + {limit}/{offset}: a page of forum posts. The caller gets a
 * {@link BbsHomeResp} (posts, ads and the user header) under its code.
 */
public class BbsListTask extends BaseTask {

    public BbsListTask(Context context, Handler handler, String url, int what) {
        super(context, handler, what, false);
        get(url);
    }

    @Override
    protected Object parse(String success) {
        return fromJson(success, BbsHomeResp.class);
    }
}
