/*
 * Adapts OkHttp's asynchronous result to the Callback of the owning RequestTask. A network error
 * becomes onFailure(null, 0). A reply is first read fully as text; a 2xx code then sends that text
 * to onSuccess, and any other code calls onFailure with a null string and the HTTP status.
 */
package com.alvovik.educationarea.business.http.request;

import com.alvovik.educationarea.util.Logger;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

class ResponseCallback implements Callback {
    final RequestTask task;

    ResponseCallback(RequestTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        Logger.debug("OKHttp.onFailure");
        task.callback.onFailure(null, 0);
        e.printStackTrace();
    }

    @Override
    public void onResponse(Response response) throws IOException {
        Logger.debug("OKHttp.onResponse");
        String json = response.body().string();
        if (response.isSuccessful()) {
            task.callback.onSuccess(json);
        } else {

            task.callback.onFailure(null, response.code());
        }
        response.body().close();
    }
}
