package com.alvovik.educationarea.business.task;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.business.request.InformationIndex;

/**
 * GET ApiUrls.INFORMATION_LIST + {limit}/{offset}: a page of information items with the banner
 * ads. The caller gets an {@link InformationIndex} under its code.
 */
public class InformationListTask extends BaseTask {

    public InformationListTask(Context context, Handler handler, String url, boolean showLoading,
            int what) {
        super(context, handler, what, showLoading);
        get(url);
    }

    @Override
    protected Object parse(String success) {
        return fromJson(success, InformationIndex.class);
    }
}
