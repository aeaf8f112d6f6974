package com.alvovik.educationarea.business.task;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.model.StudentBbsObj;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * GET ApiUrls.MY_BBS_LIST + {limit}/{offset}: a page of the user's own posts. The caller gets an
 * {@code ArrayList<StudentBbsObj>} under its code.
 */
public class MyBbsListTask extends BaseTask {

    public MyBbsListTask(Context context, Handler handler, String url, int what) {
        super(context, handler, what, false);
        get(url);
    }

    @Override
    protected Object parse(String success) {
        return fromJson(success, new TypeToken<ArrayList<StudentBbsObj>>() { }.getType());
    }
}
