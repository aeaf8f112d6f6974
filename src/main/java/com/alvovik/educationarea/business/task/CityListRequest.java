package com.alvovik.educationarea.business.task;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.business.request.CityAddress;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * GET one of the place lists (ApiUrls.PROVINCE_LIST, CITY_LIST, DISTRICT_LIST, SCHOOL_LIST,
 * GRADE_LIST or CLASS_LIST, followed by the parent id). The caller gets an
 * {@code ArrayList<CityAddress>} under its code; a progress dialog is asked for first.
 */
public class CityListRequest extends BaseTask {

    public CityListRequest(Context context, Handler handler, String url, int what) {
        super(context, handler, what, true);
        get(url);
    }

    @Override
    protected Object parse(String success) {
        return fromJson(success, new TypeToken<ArrayList<CityAddress>>() { }.getType());
    }
}
