/*
 * Moves the device's push subscription from the previously saved city tag to the application's
 * current city. Each start command removes the old tag, adds the new one through PushManager, and
 * stores the new city id so the next run knows what to remove. The service does its work once per
 * start and does not bind.
 */
package com.alvovik.educationarea.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.android.pushservice.PushManager;
import com.alvovik.educationarea.EduApplication;
import com.alvovik.educationarea.model.CityObj;
import com.alvovik.educationarea.util.AppPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 绑定推送标签服务.
 */
@SuppressLint("NewApi")
public class BindPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        updatePushTags();
        // START_NOT_STICKY: if the process is killed, the service is not recreated until someone
        // starts it again.
        return START_NOT_STICKY;
    }

    private void updatePushTags() {
        CityObj currentObj = ((EduApplication) BindPushService.this.getApplication()).currentCity;
        // Defaults to 0 when no city was stored yet, so the first run deletes the tag "0".
        int oldCityId = AppPreferences.getInstance(this).getInt("INTENT_CURRENT_CITY_ID", 0);

        List<String> unTagList = new ArrayList<>();
        unTagList.add(String.valueOf(oldCityId));
        PushManager.delTags(BindPushService.this, unTagList);

        List<String> tagList = new ArrayList<>();
        tagList.add(String.valueOf(currentObj.get_id()));
        PushManager.setTags(BindPushService.this, tagList);

        // Saved only after both tag calls, so the stored id always names the tag the next run must
        // delete.
        AppPreferences.getInstance(this).save("INTENT_CURRENT_CITY_ID", currentObj.get_id());
    }

}
