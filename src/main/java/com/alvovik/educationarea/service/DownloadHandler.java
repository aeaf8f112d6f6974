/*
 * Receives download state messages from DownloadRunnable and turns them into toasts, notification
 * updates and the final install. Each message carries the task id in arg1, which doubles as the
 * notification id and the key into the service's downloadProgress map. The looper passed in
 * decides which thread runs these UI calls.
 */
package com.alvovik.educationarea.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.alvovik.educationarea.ui.MainTabActivity;

import java.io.File;

/**
 * Description: apk下载应答.
 */
class DownloadHandler extends Handler {

    final DownloadService service;

    private Context context;

    /**
     * The given context is used for toasts and installApk; the service is used for notifications
     * and shared progress state.
     */
    public DownloadHandler(DownloadService downloadservice, Looper looper, final Context context) {
        super(looper);
        this.service = downloadservice;
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg != null) {
            int state = msg.what;
            PendingIntent installPendingIntent = null;

            switch (state) {
                // Code 0: shows the text in msg.obj and drops the task's progress entry, leaving
                // any notification in place.
                case 0:
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    service.downloadProgress.remove(msg.arg1);
                    break;
                // Code 3: progress update; it reads the percent from downloadProgress rather than
                // msg.obj, so the runner must store it before sending.
                case 3:
                    // Using arg1 as the request code keeps the PendingIntents of simultaneous
                    // tasks distinct.
                    installPendingIntent = PendingIntent.getActivity(service, msg.arg1, new Intent(service,
                            MainTabActivity.class), 0);
                    service.sendNotification(msg.getData().getString("name") + "正在下载", "当前下载进度" + service.downloadProgress.get(msg.arg1)
                            + "%", installPendingIntent, msg.arg1);
                    break;
                // Code 4: failure; shows the message, forgets progress and removes the task's
                // notification.
                case 4:
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    service.downloadProgress.remove(msg.arg1);
                    service.notificationManager.cancel(msg.arg1);
                    break;
                // Code 2: finished; msg.obj must be the downloaded File passed on to installApk.
                case 2:
                    installPendingIntent = PendingIntent.getActivity(service, msg.arg1, new Intent(service,
                            MainTabActivity.class), 0);
                    // The completion notification is posted and then cancelled a few lines below.
                    service.sendNotification(msg.getData().getString("name") + "下载完成", "100%", installPendingIntent,
                            msg.arg1);
                    service.downloadProgress.remove(msg.arg1);
                    // 取消通知栏
                    service.notificationManager.cancel(msg.arg1);
                    service.installApk((File) msg.obj, context);
                    break;
            }
        }
    }

}
