package com.alvovik.educationarea.business.task;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.response.VersionResp;

/**
 * GET ApiUrls.checkNewVersionUrl: the latest version of the app. The caller gets a
 * {@link VersionResp} under its code.
 */
public class CheckVersionRequest extends BaseTask {

    public CheckVersionRequest(Context context, Handler handler, boolean showLoading, int what) {
        super(context, handler, what, showLoading);
        get(ApiUrls.checkNewVersionUrl);
    }

    @Override
    protected Object parse(String success) {
        return fromJson(success, VersionResp.class);
    }
}
