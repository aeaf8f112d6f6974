package com.alvovik.educationarea.business.task;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.request.IdentityReq;
import com.alvovik.educationarea.business.response.IdDataResp;

/**
 * GET one identity. The identity screen asks ApiUrls.IDENTITY_DETAIL_URL + {id} and gets an
 * {@link IdentityReq}; the teacher, student and parent forms ask ApiUrls.IDENTITY_DETAIL or
 * ID_DATA_DETAIL + {id} and get an {@link IdDataResp}. The type follows the address asked.
 */
public class IdDataQueryTask extends BaseTask {

    private final String url;

    public IdDataQueryTask(Context context, Handler handler, String url, boolean showLoading,
            int what) {
        super(context, handler, what, showLoading);
        this.url = url;
        get(url);
    }

    @Override
    protected Object parse(String success) {
        if (url != null && url.startsWith(ApiUrls.IDENTITY_DETAIL_URL)) {
            return fromJson(success, IdentityReq.class);
        }
        return fromJson(success, IdDataResp.class);
    }
}
