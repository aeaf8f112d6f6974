package com.alvovik.educationarea.business.task;

import android.content.Context;
import android.os.Handler;

/**
 * GET ApiUrls.PHONE_CODE or PHONE_CODE_URL + {phone}: has the server text a verification code to
 * the phone. On success the caller gets its code with {@code Integer} 1 (the answer's code) as
 * payload; a refusal arrives as a failure message.
 */
public class PhoneCodeTask extends BaseTask {

    public PhoneCodeTask(Context context, Handler handler, String url, boolean showLoading,
            int what) {
        super(context, handler, what, showLoading);
        get(url);
    }

    @Override
    protected Object parse(String success) {
        return Integer.valueOf(CODE_SUCCESS);
    }
}
