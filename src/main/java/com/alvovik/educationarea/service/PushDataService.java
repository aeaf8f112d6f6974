/*
 * Shows a system notification for push messages. A JSON string in the start intent is parsed into
 * a BaiDuObj and dispatched by its type; only type 1, a news item, is handled, opening
 * NewsDetailActivity for that news id. Tapping opens a synthetic back stack, and the app badge is
 * set.
 */
package com.alvovik.educationarea.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.os.IBinder;

import com.alvovik.educationarea.R;
import com.google.gson.Gson;
import com.alvovik.educationarea.model.BaiDuObj;
import com.alvovik.educationarea.model.NewsObj;
import com.alvovik.educationarea.ui.consult.NewsDetailActivity;
import com.alvovik.educationarea.util.BadgeUtil;
import com.alvovik.educationarea.util.Logger;

/**
 * Description: 分发推送数据.
 */
@SuppressLint("NewApi")
public class PushDataService extends Service {

    private BaiDuObj mBaiduObj;

    /**
     * One fixed id for every push, so each new notification replaces the previous one instead of
     * stacking.
     */
    public static final int NOTIFICATION_ID = 0x186A1;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.D("onCreate:");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Logger.D("flags:" + flags);
        Logger.D("startId:" + startId);

        if (intent != null) {
            String data = intent.getStringExtra("INTENT_BAIDU_MESSAGE_KEY");
            Logger.D("onStartCommand_startId:" + data);
            if (data != null) {
                mBaiduObj = new Gson().fromJson(data, BaiDuObj.class);
                handlePushMessage(mBaiduObj);
            }
        }
        // START_NOT_STICKY, so the service is not recreated to redeliver a lost push.
        return START_NOT_STICKY;
    }

    /**
     * 处理push消息.
     */
    private void handlePushMessage(BaiDuObj obj) {

        // Messages of any type other than 1 are ignored and show no notification.
        switch (obj.getType()) {
            case 1:
                // 新闻
                Intent intent = new Intent(this, NewsDetailActivity.class);
                // The NewsObj is built from the pushed id alone.
                intent.putExtra("INTENT_ACTIVE_DETAIL_KEY", new NewsObj(obj.getId()));
                NotificationTarget t = new NotificationTarget(this, NewsDetailActivity.class, intent);
                showNotification(obj, t);
                break;
        }
    }

    /**
     * 显示推送信息.
     */
    private void showNotification(BaiDuObj obj, NotificationTarget t) {

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder mBuilder = new Notification.Builder(this);

        mBuilder.setSmallIcon(R.drawable.icon);
        mBuilder.setContentTitle(obj.getTitle());
        mBuilder.setContentText(obj.getSummary());
        // 点击通知后自动清除
        mBuilder.setAutoCancel(true);
        // 通知方式，声音
        mBuilder.setDefaults(Notification.DEFAULT_SOUND);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // Adds the back stack
        stackBuilder.addParentStack(t.activityClass);
        // Adds the Intent to the top of the stack
        stackBuilder.addNextIntent(t.intent);
        // 创建延时intent
        PendingIntent resultPendingIntent = stackBuilder
                .getPendingIntent(0,
                        PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        manager.notify(NOTIFICATION_ID, mBuilder.build());
        Logger.D("sendNotifysendNotify:resultPendingIntent");

        // 设置角标
        BadgeUtil.setBadgeCount(this, 1);
    }
}
