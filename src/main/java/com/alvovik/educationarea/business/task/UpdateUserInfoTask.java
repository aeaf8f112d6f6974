package com.alvovik.educationarea.business.task;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.request.UserInfo;

/**
 * POST ApiUrls.updateUserUrl with the given JSON text (name, id, about, gender, avatar_file_id,
 * avatar_thumb_file_id). The caller gets the updated user as a {@link UserInfo} under its code.
 */
public class UpdateUserInfoTask extends BaseTask {

    public UpdateUserInfoTask(Context context, Handler handler, String jsonBody,
            boolean showLoading, int what) {
        super(context, handler, what, showLoading);
        postJson(ApiUrls.updateUserUrl, jsonBody);
    }

    @Override
    protected Object parse(String success) {
        return fromJson(success, UserInfo.class);
    }
}
