/*
 * Downloads one file over HTTP into savePath + fileName + ".apk" and reports progress to the
 * service's downloadHandler. Each message carries taskId in arg1: code 3 for progress, 2 with the
 * File on success, 4 with a text on failure. Progress is stored in service.downloadProgress before
 * a message is sent, because DownloadHandler reads the percent from that map. The service's
 * canceled flag is checked between chunks to stop early.
 */
package com.alvovik.educationarea.service;

import android.os.Bundle;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Description: 启动下载文件线程.
 */
class DownloadRunnable implements Runnable {

    final DownloadService service;
    final String url;
    final String savePath;
    final String fileName;
    final int taskId;

    DownloadRunnable(DownloadService downloadservice, String url, String savePath, String fileName, int taskId) {
        this.service = downloadservice;
        this.url = url;
        this.savePath = savePath;
        this.fileName = fileName;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        File file = null;
        HttpURLConnection httpUrlConnection = null;
        InputStream inputStream = null;
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            httpUrlConnection = (HttpURLConnection) new URL(url).openConnection();
            // The expected length from the response headers, used as the denominator for
            // percentages.
            long count = httpUrlConnection.getContentLength();
            inputStream = httpUrlConnection.getInputStream();
            if (inputStream != null) {
                file = new File(savePath + fileName + ".apk");
                // An old file with the same name is removed so the download starts from an empty
                // file.
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);

                fos = new FileOutputStream(file);
                bos = new BufferedOutputStream(fos);

                byte[] buffer = new byte[1024];
                int length = 0;
                long temp = 0;
                while ((length = bufferedInputStream.read(buffer)) != -1) {
                    // Cancellation is checked before each write, so at most the chunk just read is
                    // discarded.
                    if (service.canceled)
                        break;
                    bos.write(buffer, 0, length);
                    temp += length;
                    // 不是整数
                    double percent_tmp = temp / (double) count * 100;
                    // 转成整数，不需要浮点型
                    int percent = (int) percent_tmp;
                    int curr_percent = service.downloadProgress.get(taskId);
                    // Messages are sent only when the integer percent rises by at least one over
                    // the stored value, which bounds the updates to about one per percent instead
                    // of one per 1 KB chunk.
                    if (percent - curr_percent >= 1) {
                        service.downloadProgress.put(taskId, percent);
                        Message message = service.downloadHandler.obtainMessage(3, percent);
                        Bundle bundle = new Bundle();
                        bundle.putString("name", fileName);
                        message.setData(bundle);
                        message.arg1 = taskId;
                        service.downloadHandler.sendMessage(message);
                    }
                }
                // Buffered bytes are flushed before the success message so the installer sees the
                // whole file.
                bos.flush();
                bos.close();
                fos.flush();
                fos.close();
                inputStream.close();
                bufferedInputStream.close();
            }

            // Success
            if (!service.canceled) {
                Message message = service.downloadHandler.obtainMessage(2, file);
                message.arg1 = taskId;
                Bundle bundle = new Bundle();
                bundle.putString("name", fileName);
                message.setData(bundle);
                service.downloadHandler.sendMessage(message);
            } else {
                if (file != null) {
                    file.delete();
                }
            }
        } catch (MalformedURLException e) {
            if (file != null && file.exists()) {
                file.delete();
            }
            Message message = service.downloadHandler.obtainMessage(4, fileName + "下载失败：网络异常！");
            message.arg1 = taskId;
            service.downloadHandler.sendMessage(message);
        } catch (IOException e) {
            if (file != null && file.exists()) {
                file.delete();
            }
            Message message = service.downloadHandler.obtainMessage(4, fileName + "下载失败：文件传输异常");
            message.arg1 = taskId;
            service.downloadHandler.sendMessage(message);
        } finally {
            closeQuietly(bos);
            closeQuietly(fos);
            closeQuietly(inputStream);
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
        }
    }

    /**
     * Closes the stream if non-null and ignores any IOException, so cleanup in finally cannot
     * throw.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
