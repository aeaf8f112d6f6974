package com.alvovik.educationarea.business.task;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.model.GroupObj;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * GET ApiUrls.NOTICE_GROUP_LIST: the groups a notice can be sent to. The caller gets an
 * {@code ArrayList<GroupObj>} under its code; a progress dialog is asked for first.
 */
public class GetGroupListTask extends BaseTask {

    public GetGroupListTask(Context context, Handler handler, String url, int what) {
        super(context, handler, what, true);
        get(url);
    }

    @Override
    protected Object parse(String success) {
        return fromJson(success, new TypeToken<ArrayList<GroupObj>>() { }.getType());
    }
}
