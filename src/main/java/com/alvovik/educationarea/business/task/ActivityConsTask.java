package com.alvovik.educationarea.business.task;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.model.ActivityConsObj;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * GET ApiUrls.ACTIVITY_CONS_LIST + {organizationId}/{limit}/{offset}: a page of an organization's
 * activities. The caller gets an {@code ArrayList<ActivityConsObj>} under its code.
 */
public class ActivityConsTask extends BaseTask {

    public ActivityConsTask(Context context, Handler handler, String url, int what) {
        super(context, handler, what, false);
        get(url);
    }

    @Override
    protected Object parse(String success) {
        return fromJson(success, new TypeToken<ArrayList<ActivityConsObj>>() { }.getType());
    }
}
