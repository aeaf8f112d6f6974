package com.alvovik.educationarea.business.task;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.business.request.MyRegistrationReq;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * GET ApiUrls.MY_REGISTRATION_LIST + {limit}/{offset}: a page of the user's event registrations.
 * The caller gets an {@code ArrayList<MyRegistrationReq>} under its code.
 */
public class MyRegistrationTask extends BaseTask {

    public MyRegistrationTask(Context context, Handler handler, String url, boolean showLoading,
            int what) {
        super(context, handler, what, showLoading);
        get(url);
    }

    @Override
    protected Object parse(String success) {
        return fromJson(success, new TypeToken<ArrayList<MyRegistrationReq>>() { }.getType());
    }
}
