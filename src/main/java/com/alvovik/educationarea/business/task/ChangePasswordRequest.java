package com.alvovik.educationarea.business.task;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.business.ApiUrls;

/**
 * POST ApiUrls.resetPasswordUrl with the given JSON text
 * ({@code {"oldpassword":md5,"newpassword":md5,"confirm":md5}}). On success the caller gets the
 * answer's payload as text (or null) under its code.
 */
public class ChangePasswordRequest extends BaseTask {

    public ChangePasswordRequest(Context context, Handler handler, String jsonBody,
            boolean showLoading, int what) {
        super(context, handler, what, showLoading);
        postJson(ApiUrls.resetPasswordUrl, jsonBody);
    }

    @Override
    protected Object parse(String success) {
        return success;
    }
}
