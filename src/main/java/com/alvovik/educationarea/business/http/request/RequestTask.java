/*
 * Builds one OkHttp request from whichever constructor was used and sends it asynchronously on the
 * shared client. Each constructor records a kind code from 1 to 8 that fixes the shape: plain GET
 * or POST, with or without headers, a form or JSON body, or multipart with files. The method field
 * is 0 for GET and 1 for POST. run turns these fields into a Request, reports start to the
 * Callback and enqueues the request; ResponseCallback then reads callback to deliver the outcome.
 */
package com.alvovik.educationarea.business.http.request;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.business.http.HttpClientHolder;
import com.alvovik.educationarea.model.HeadParamObj;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RequestTask {

    /**
     * 0 for GET or 1 for POST; only kinds 1 and 2 read it, and every other kind posts.
     */
    private int method;

    /**
     * Package-visible so ResponseCallback can deliver success or failure to it.
     */
    Callback callback;

    private String url;

    private ArrayList<HeadParamObj> formParams;
    private List<KeyValue> headers;
    private String jsonBody;
    private Map<String, File> files;

    /**
     * Selects the branch in buildRequest; only the constructors set it, one fixed value each.
     */
    private int kind;

    /**
     * get,post请求:
     * 
     * @param url
     * @param callback
     */
    public RequestTask(String url, Callback callback, int method) {
        this.method = method;
        this.url = url;
        this.callback = callback;
        // Kind 1 has no headers and no body, so a POST goes out with an empty body.
        this.kind = 1;
    }

    public RequestTask(String url,List<KeyValue> headers, Callback callback, int method) {
        this.url = url;
        this.callback = callback;
        this.headers = headers;
        this.method = method;
        // Kind 2: the headers list must be non-null, because buildRequest iterates it.
        this.kind = 2;
    }

    /**
     * post附带form表单数据的请求
     * 
     * @param url
     * @param params
     */
    public RequestTask(String url, ArrayList<HeadParamObj> params, Callback callback) {
        this.url = url;
        this.callback = callback;
        this.formParams = params;
        // Kind 3 always posts; formParams must be non-null, because it is iterated without a
        // check.
        this.kind = 3;
        this.method = 1;
    }

    /**
     * post附带json数据的请求
     * 
     * @param url
     * @param jsonBody
     * @param callback
     */
    public RequestTask(String url, String jsonBody, Callback callback) {
        this.url = url;
        this.callback = callback;
        this.jsonBody = jsonBody;
        // Kind 4 sends the string exactly as given; no serialization or validation happens here.
        this.kind = 4;
        this.method = 1;
    }

    public RequestTask(String url,List<KeyValue> headers, ArrayList<HeadParamObj> params, Callback callback) {
        this.url = url;
        this.callback = callback;
        this.formParams = params;
        this.headers = headers;
        // Kind 5: form fields plus headers, both iterated without null checks.
        this.kind = 5;
        this.method = 1;
    }

    public RequestTask(String url,List<KeyValue> headers, String jsonBody, Callback callback) {
        this.url = url;
        this.callback = callback;
        this.jsonBody = jsonBody;
        this.headers = headers;
        // Kind 6: a JSON body plus headers, which is the shape Requester.post builds from headers
        // and a string.
        this.kind = 6;
        this.method = 1;
    }

    public RequestTask(String url,List<KeyValue> headers, ArrayList<HeadParamObj> params, Map<String, File> files, Callback callback) {
        this.url = url;
        this.files = files;
        this.callback = callback;
        this.formParams = params;
        this.headers = headers;
        // Kind 7: multipart; formParams may be null, but files and headers are iterated directly.
        this.kind = 7;
        this.method = 1;
    }

    public RequestTask(String url,List<KeyValue> headers, String jsonBody, Map<String, File> files, Callback callback) {
        this.url = url;
        this.files = files;
        this.callback = callback;
        this.jsonBody = jsonBody;
        this.headers = headers;
        // Kind 8: multipart, with the JSON string appended as a last part after the files.
        this.kind = 8;
        this.method = 1;
    }

    /**
     * Does nothing when buildRequest returns null. That happens for an unknown kind, or for kinds
     * 1 and 2 when method is neither 0 nor 1, and the callback then gets no start, success or
     * failure. For example, new RequestTask(url, cb, 2).run() sends nothing.
     */
    public void run() {
        Request request = buildRequest();
        if (request != null) {
            // onStart fires on the calling thread before the request is queued, so it comes before
            // any success or failure.
            callback.onStart();
            OkHttpClient client = HttpClientHolder.getInstace();
            Call call = client.newCall(request);
            // enqueue returns at once; ResponseCallback is invoked later on an OkHttp worker
            // thread, not on the caller's thread.
            call.enqueue(new ResponseCallback(this));
        }
    }

    /**
     * Maps kind to a Request; a kind outside 1 to 8 matches no case and leaves the result null.
     */
    private Request buildRequest() {
        Request request = null;
        RequestBody body;
        switch (kind) {
            case 1://get,post
                switch (this.method) {
                    case GET_METHOD:
                        request = new Request.Builder()
                                .url(this.url)
                                .get()
                                .build();
                        break;
                    case POST_METHOD:
                        // OkHttp requires a body for POST, so an empty byte array with no media
                        // type is sent.
                        request = new Request.Builder()
                                .url(this.url)
                                .post(RequestBody.create(null, new byte[0]))
                                .build();
                        break;
                    default:
                        break;
                }
                break;
            case 2://带head请求
                // The headers are collected first and applied after the method, replacing any
                // headers already on the builder.
                Headers.Builder headBuilder = new Headers.Builder();
                for (KeyValue param : headers) {
                    headBuilder.add(param.getKey(), param.getValue());
                }
                switch (this.method) {
                    case GET_METHOD:
                        request = new Request.Builder()
                                .url(this.url)
                                .get()
                                .headers(headBuilder.build())
                                .build();
                        break;
                    case POST_METHOD:
                        request = new Request.Builder()
                                .url(this.url)
                                .post(RequestBody.create(null, new byte[0]))
                                .headers(headBuilder.build())
                                .build();
                        break;
                    default:
                        break;
                }
                break;
            case 3://post + form
                // FormEncodingBuilder URL-encodes each name/value pair into an
                // application/x-www-form-urlencoded body.
                FormEncodingBuilder formBuilder = new FormEncodingBuilder();
                for (HeadParamObj param : formParams) {
                    formBuilder.add(param.getName(), param.getValue());
                }
                request = new Request.Builder()
                        .url(this.url)
                        .post(formBuilder.build())
                        .build();
                break;
            case 4://post + json
                // The media type and UTF-8 charset are fixed here, and jsonBody goes out
                // unchanged.
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody);
                request = new Request.Builder()
                        .url(this.url)
                        .post(body)
                        .build();
                break;
            case 5://post + form + header
                Headers.Builder data = new Headers.Builder();
                for (KeyValue param : headers) {
                    data.add(param.getKey(), param.getValue());
                }
                FormEncodingBuilder formData = new FormEncodingBuilder();
                for (HeadParamObj param : formParams) {
                    formData.add(param.getName(), param.getValue());
                }
                request = new Request.Builder()
                        .url(this.url)
                        .post(formData.build())
                        .headers(data.build())
                        .build();
                break;
            case 6://post + json + header
                Headers.Builder all = new Headers.Builder();
                for (KeyValue param : headers) {
                    all.add(param.getKey(), param.getValue());
                }
                RequestBody allBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody);
                request = new Request.Builder()
                        .url(this.url)
                        .post(allBody)
                        .headers(all.build())
                        .build();
                break;
            //================file================
            case 7://post + form + file + header
                // FORM makes the body multipart/form-data; without it the builder defaults to
                // multipart/mixed.
                MultipartBuilder fileFormBuilder = new MultipartBuilder();
                fileFormBuilder.type(MultipartBuilder.FORM);
                // Form fields are optional here, unlike in kinds 3 and 5; a null list adds no text
                // parts.
                if (formParams != null) {
                    for (HeadParamObj param : formParams) {
                        fileFormBuilder.addFormDataPart(param.getName(), param.getValue());
                    }
                }
                // Each map key serves as both the part name and the file name, and the file body
                // has no media type. For example, the entry avatar to photo.png gives name=avatar
                // and filename=avatar. With no form fields and an empty map, the builder has no
                // parts and OkHttp's build rejects it with an exception.
                for (Map.Entry<String, File> param : files.entrySet()) {
                    fileFormBuilder.addFormDataPart(param.getKey(), param.getKey(),
                            RequestBody.create(null, param.getValue()));
                }
                Headers.Builder fileHeaders = new Headers.Builder();
                for (KeyValue param : headers) {
                    fileHeaders.add(param.getKey(), param.getValue());
                }
                request = new Request.Builder()
                        .url(this.url)
                        .post(fileFormBuilder.build())
                        .headers(fileHeaders.build())
                        .build();
                break;
            case 8://post + json + file + header
                MultipartBuilder fileJsonBuilder = new MultipartBuilder();
                fileJsonBuilder.type(MultipartBuilder.FORM);
                for (Map.Entry<String, File> param : files.entrySet()) {
                    fileJsonBuilder.addFormDataPart(param.getKey(), param.getKey(),
                            RequestBody.create(null, param.getValue()));
                }
                // The JSON is added as an unnamed part with no Content-Disposition header, placed
                // after all the file parts.
                fileJsonBuilder.addPart(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody));
                Headers.Builder fileHeadersAll = new Headers.Builder();
                for (KeyValue param : headers) {
                    fileHeadersAll.add(param.getKey(), param.getValue());
                }
                request = new Request.Builder()
                        .url(this.url)
                        .post(fileJsonBuilder.build())
                        .headers(fileHeadersAll.build())
                        .build();
                break;
        }
        return request;
    }

    /**
     * These are the values stored in method; Requester passes the literals 0 and 1 rather than
     * these constants.
     */
    private static final int GET_METHOD = 0x00;

    private static final int POST_METHOD = 0x01;
}
