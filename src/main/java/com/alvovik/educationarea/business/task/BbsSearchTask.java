package com.alvovik.educationarea.business.task;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.model.StudentBbsObj;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * GET ApiUrls.BBS_SEARCH + {keyword}/{limit}/{offset}: posts matching a keyword. The caller gets
 * an {@code ArrayList<StudentBbsObj>} under its code.
 */
public class BbsSearchTask extends BaseTask {

    public BbsSearchTask(Context context, Handler handler, String url, int what) {
        super(context, handler, what, false);
        get(url);
    }

    @Override
    protected Object parse(String success) {
        return fromJson(success, new TypeToken<ArrayList<StudentBbsObj>>() { }.getType());
    }
}
