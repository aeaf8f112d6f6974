/*
 * Shares one OkHttp client across all requests and hands it out with 10-second write, read and
 * connect timeouts.
 */
package com.alvovik.educationarea.business.http;

import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

public class HttpClientHolder {
    private static OkHttpClient client = new OkHttpClient();

    private HttpClientHolder() {
    }

    public static OkHttpClient getInstace() {
        configureTimeouts();
        return client;
    }

    private static void configureTimeouts() {
        // the connect timeout is reported in milliseconds
        if (client.getConnectTimeout() != 10000) {
            client.setWriteTimeout(10L, TimeUnit.SECONDS);
            client.setReadTimeout(10L, TimeUnit.SECONDS);
            client.setConnectTimeout(10L, TimeUnit.SECONDS);
        }
    }
}
