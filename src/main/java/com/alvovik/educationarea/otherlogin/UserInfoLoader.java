/*
 * Runs one HTTP GET on its own thread and hands the outcome to a Listener on the main thread. The
 * caller builds it with a URL and listener and then calls start(). The body is returned only for
 * status 200. Any other status, and any exception while connecting or reading, goes to onFailed
 * instead. Both callbacks are posted through the main-looper Handler, so listener code may touch
 * views directly.
 */
package com.alvovik.educationarea.otherlogin;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 授权成功后在后台线程GET第三方的用户信息接口，结果回到主线程。
 */
class UserInfoLoader extends Thread {

    interface Listener {
        /** 接口返回的正文（HTTP 200） */
        void onLoaded(String body);

        void onFailed(String message);
    }

    private static final int TIMEOUT_MS = 15000;

    private final String url;
    private final Listener listener;
    /**
     * Bound to the main looper when the object is built, so the loader can be constructed on any
     * thread and still deliver to the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    UserInfoLoader(String url, Listener listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // getResponseCode performs the request. A redirect or error status such as 404 ends
            // here with the message "HTTP 404".
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                fail("HTTP " + status);
                return;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            // Copies 4 KB chunks until read reports end of stream, so a body of any length is
            // collected in memory before it is decoded.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            final String body = out.toString("UTF-8");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoaded(body);
                }
            });
        } catch (Exception e) {
            // A null exception message becomes the text "null", so onFailed never receives null.
            fail(String.valueOf(e.getMessage()));
        } finally {
            // Reached on success, on a bad status and on an exception, so the connection is
            // released on every path.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void fail(final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailed(message);
            }
        });
    }
}
