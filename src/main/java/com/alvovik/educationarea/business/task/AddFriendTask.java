package com.alvovik.educationarea.business.task;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.request.AddFriendReq;

/**
 * POST ApiUrls.ADD_FRIEND_URL with the {@link AddFriendReq} as JSON: asks another user to become
 * a friend. On success the caller gets its code with no payload.
 */
public class AddFriendTask extends BaseTask {

    public AddFriendTask(Context context, Handler handler, int what, AddFriendReq request) {
        super(context, handler, what, true);
        postJson(ApiUrls.ADD_FRIEND_URL, toJson(request));
    }

    @Override
    protected Object parse(String success) {
        return null;
    }
}
