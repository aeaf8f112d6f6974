package com.alvovik.educationarea.business.task;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.request.IdentityReq;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * GET ApiUrls.IDENTITY_LIST_URL: the user's identities. The caller gets an
 * {@code ArrayList<IdentityReq>} under its code; a progress dialog is asked for first.
 */
public class IdentityListTask extends BaseTask {

    public IdentityListTask(Context context, Handler handler, int what) {
        super(context, handler, what, true);
        get(ApiUrls.IDENTITY_LIST_URL);
    }

    @Override
    protected Object parse(String success) {
        return fromJson(success, new TypeToken<ArrayList<IdentityReq>>() { }.getType());
    }
}
