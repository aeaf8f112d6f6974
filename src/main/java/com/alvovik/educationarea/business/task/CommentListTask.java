package com.alvovik.educationarea.business.task;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.model.InfoHotCommObj;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * GET ApiUrls.COMMENT_LIST + {organizationId}/{limit}/{offset}: a page of comments on an
 * organization. The caller gets an {@code ArrayList<InfoHotCommObj>} under its code.
 */
public class CommentListTask extends BaseTask {

    public CommentListTask(Context context, Handler handler, String url, int what) {
        super(context, handler, what, false);
        get(url);
    }

    @Override
    protected Object parse(String success) {
        return fromJson(success, new TypeToken<ArrayList<InfoHotCommObj>>() { }.getType());
    }
}
