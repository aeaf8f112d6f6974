/*
 * Binds the user's saved identity (gender, family and age ints from AppPreferences) to their
 * server profile. Each intent builds a fresh BindProfileReq from preferences and, if a user id is
 * stored, starts a BindProfileRequest. The request is given the shared AsyncStatusHandler, which
 * receives the reply and broadcasts success.
 */
package com.alvovik.educationarea.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;

import com.alvovik.educationarea.business.api.BindProfileRequest;
import com.alvovik.educationarea.business.request.BindProfileReq;
import com.alvovik.educationarea.util.AppPreferences;

/**
 * Description: 同步服务.
 */
@SuppressLint("NewApi")
public class AsyncStatusService extends IntentService {

    private BindProfileReq bindProfileReq;

    /**
     * Created with the service instance, so the handler's looper is that of the thread
     * constructing the service, not IntentService's worker thread.
     */
    Handler handler = new AsyncStatusHandler(this);

    public AsyncStatusService() {
        super("AsyncStatusService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Rebuilt on every intent so the request always carries the latest saved preferences.
        bindProfileReq = new BindProfileReq(AppPreferences.getInstance(this).getInt("USER_IDENTITY_GENDER"),
                AppPreferences.getInstance(this).getInt("USER_IDENTITY_FAMILY"),
                AppPreferences.getInstance(this).getInt("USER_IDENTITY_AGE"));

        if (isUserLoggedIn()) {
            if (bindProfileReq != null) {
                new BindProfileRequest(this, handler, bindProfileReq, false, 1);
            }
        }
    }

    /**
     * A null, empty or whitespace-only USER_ID counts as logged out; for example "  " trims to
     * length 0 and blocks the request.
     */
    private boolean isUserLoggedIn() {
        String userId = AppPreferences.getInstance(this).getString("USER_ID");
        return userId != null && userId.trim().length() > 0;
    }
}
