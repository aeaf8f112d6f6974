/*
 * Thin facade over RequestTask: each method picks the RequestTask constructor that matches its
 * arguments, which fixes the request shape, and runs it at once. The call returns once the request
 * is queued, and the result arrives later through the given Callback.
 */
package com.alvovik.educationarea.business.http;

import com.alvovik.educationarea.business.http.request.KeyValue;
import com.alvovik.educationarea.business.http.request.RequestTask;
import com.alvovik.educationarea.model.HeadParamObj;

import java.util.ArrayList;
import java.util.List;

public class Requester {

    public Requester() {
    }

    public void get(String url, Callback callback) {
        // 0 selects GET in RequestTask; the bodyless post overloads pass 1 for POST, which sends
        // an empty body.
        RequestTask task = new RequestTask(url, callback, 0);
        task.run();
    }

    public void get(String url, List<KeyValue> headers, Callback callback) {
        RequestTask task = new RequestTask(url,headers,callback,0);
        task.run();
    }

    public void post(String url, Callback callback) {
        RequestTask task = new RequestTask(url, callback, 1);
        task.run();
    }

    public void post(String url, ArrayList<HeadParamObj> params, Callback callback) {
        RequestTask task = new RequestTask(url,params,callback);
        task.run();
    }

    /**
     * Sent with content type application/json; charset=utf-8 and no extra headers.
     */
    public void post(String url, String jsonBody, Callback callback) {
        RequestTask task = new RequestTask(url,jsonBody,callback);
        task.run();
    }

    public void post(String url, List<KeyValue> headers, Callback callback) {
        RequestTask task = new RequestTask(url,headers,callback,1);
        task.run();
    }

    public void post(String url, List<KeyValue> headers, ArrayList<HeadParamObj> params, Callback callback) {
        RequestTask task = new RequestTask(url,headers,params,callback);
        task.run();
    }

    public void post(String url, List<KeyValue> headers, String jsonBody, Callback callback) {
        RequestTask task = new RequestTask(url,headers,jsonBody,callback);
        task.run();
    }

}
