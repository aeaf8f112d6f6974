/*
 * Downloads a file in the background while showing an ongoing notification. onStartCommand reads a
 * VersionInfo extra and starts a DownloadThread; startDownload prepares the folder and, for a
 * non-empty URL, posts the notification and queues a DownloadRunnable on a shared pool. The
 * notification, its manager, the handler and the progress map are static, so every service
 * instance shares them.
 */
package com.alvovik.educationarea.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.request.VersionInfo;
import com.alvovik.educationarea.ui.MainTabActivity;
import com.alvovik.educationarea.util.AppDirs;
import com.alvovik.educationarea.util.LogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadService extends Service {
    static NotificationManager notificationManager;
    static Notification notification;
    static DownloadHandler downloadHandler;
    static boolean downloading = false;
    /** 取消下载：下载线程每读一块都看它 */
    volatile boolean canceled = false;
    /**
     * Static, so queued downloads share at most five threads across service instances.
     */
    private static ExecutorService threadPool = Executors.newFixedThreadPool(5);

    /**
     * Maps a notification ID to its progress, starting at 0 to match the first "0%" text; an
     * existing entry blocks a new download under the same ID.
     */
    public static Map<Integer, Integer> downloadProgress = new HashMap<Integer, Integer>();
    VersionInfo versionInfo;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.D("onStartCommand:");
        // A null intent skips setup, so no download starts and the static fields keep their
        // earlier values.
        if (intent != null) {
            versionInfo = (VersionInfo) intent
                    .getSerializableExtra("INTENT_VERSION_OBJ_KEY");
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Looper.myLooper() here is the looper of the thread calling onStartCommand, which is
            // the main thread for a service.
            downloadHandler = new DownloadHandler(this, Looper.myLooper(), this);
            new DownloadThread(this).start();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    final synchronized void startDownload(String downloadUrl) {
        File fileDir = new File(AppDirs.downloadDir);
        // mkdir creates only the last folder, so its parent must already exist.
        if (!fileDir.exists())
            fileDir.mkdir();
        if (downloadUrl != null && downloadUrl.length() > 0)
            showDownloadNotification(downloadUrl, 351, getString(R.string.app_name),
                    AppDirs.downloadDir);

    }

    private void showDownloadNotification(String downloadUrl, int notifyID, String appName,
            String dirPath) {
        // A second request for the same ID does nothing while its entry remains in
        // downloadProgress.
        if (!downloadProgress.containsKey(notifyID)) {
            notification = new Notification();
            notification.icon = android.R.drawable.stat_sys_download;
            notification.tickerText = appName + "开始下载";
            notification.when = System.currentTimeMillis();
            notification.defaults = Notification.DEFAULT_LIGHTS;
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;

            Intent intent = new Intent(this, MainTabActivity.class);
            PendingIntent contentIntent = PendingIntent.getActivity(this, notifyID, intent, 0);

            notification.setLatestEventInfo(this, appName, "0%", contentIntent);
            // The entry is recorded before the task is queued, so a repeat call during the
            // download is already blocked.
            downloadProgress.put(notifyID, 0);
            notificationManager.notify(notifyID, notification);
            submitDownloadTask(downloadUrl, notifyID, appName, dirPath);
        }
    }

    /**
     * 更新下载通知的标题和文字（进度、完成），点击打开contentIntent
     */
    final void sendNotification(String title, String text, PendingIntent contentIntent, int notifyID) {
        // Reuses the static notification built by showDownloadNotification, so this must run only
        // after that method has.
        notification.setLatestEventInfo(this, title, text, contentIntent);
        notificationManager.notify(notifyID, notification);
    }

    private void submitDownloadTask(String downloadUrl, int notifyID, String appName, String dirPath) {
        threadPool.execute(new DownloadRunnable(this, downloadUrl, dirPath, appName, notifyID));
    }

    final void installApk(File file, Context con) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity may be started from a non-Activity
        // context such as this service.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        con.startActivity(intent);
    }
}
