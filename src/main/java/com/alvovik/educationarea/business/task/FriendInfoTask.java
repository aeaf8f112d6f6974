package com.alvovik.educationarea.business.task;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.business.response.FriendInfoResp;

/**
 * GET ApiUrls.FRIEND_INFO_URL + {userId}: a user's card. The caller gets a {@link FriendInfoResp}
 * under its code; a progress dialog is asked for first.
 */
public class FriendInfoTask extends BaseTask {

    public FriendInfoTask(Context context, Handler handler, String url, int what) {
        super(context, handler, what, true);
        get(url);
    }

    @Override
    protected Object parse(String success) {
        return fromJson(success, FriendInfoResp.class);
    }
}
