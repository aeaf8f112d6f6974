package com.alvovik.educationarea.business.task;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.model.BbsMyMsgObj;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * GET ApiUrls.MY_BBS_MSG_LIST + {limit}/{offset}: a page of replies to the user's posts. The
 * caller gets an {@code ArrayList<BbsMyMsgObj>} under its code.
 */
public class MyBbsMsgListTask extends BaseTask {

    public MyBbsMsgListTask(Context context, Handler handler, String url, int what) {
        super(context, handler, what, false);
        get(url);
    }

    @Override
    protected Object parse(String success) {
        return fromJson(success, new TypeToken<ArrayList<BbsMyMsgObj>>() { }.getType());
    }
}
