package com.alvovik.educationarea.business.task;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.business.request.IdDataSubmitReq;

/**
 * POST the {@link IdDataSubmitReq} as JSON to the given address (ApiUrls.IDENTITY_CREATE or
 * ID_DATA_CREATE) to create an identity. On success the caller gets its code with no payload.
 */
public class IdDataCreateTask extends BaseTask {

    public IdDataCreateTask(Context context, Handler handler, String url, IdDataSubmitReq request,
            int what) {
        super(context, handler, what, true);
        postJson(url, toJson(request));
    }

    @Override
    protected Object parse(String success) {
        return null;
    }
}
