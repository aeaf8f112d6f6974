package com.alvovik.educationarea.business.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.business.http.FileUploader;
import com.alvovik.educationarea.business.http.Requester;
import com.alvovik.educationarea.business.http.request.KeyValue;
import com.alvovik.educationarea.model.HeadParamObj;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.Logger;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

/**
 * Common part of the tasks in this package. A task is sent as soon as it is constructed, through
 * the app's shared clients ({@link Requester} for GET and JSON POST, {@link FileUploader} for
 * multipart uploads), and every outcome reaches the caller's {@link Handler} as a message, with
 * the same codes as {@code business.api.BaseRequest}:
 * <ul>
 * <li>{@link #WHAT_START} (0) when the request goes out, only if the task shows loading;</li>
 * <li>the caller's code with the parsed payload when the answer is {@code {"code":1,...}};</li>
 * <li>{@link #CODE_FORBIDDEN} (-2) for HTTP 403 or answer code 403 (the login is no longer
 * valid);</li>
 * <li>{@link #CODE_ERROR} (-1) with a message for every other failure: no connection, another
 * HTTP error, an answer code other than 1, or a body that cannot be read.</li>
 * </ul>
 * The server answers every call with the JSON envelope
 * {@code {"code":1,"message":"...","success":<payload>}}; the payload may be JSON or a JSON string
 * holding JSON.
 */
public abstract class BaseTask {

    public static final int WHAT_START = 0;
    public static final int CODE_ERROR = -1;
    public static final int CODE_FORBIDDEN = -2;
    /** Answer code that means success; anything else is reported as a failure. */
    public static final int CODE_SUCCESS = 1;

    protected final Context context;
    protected final Handler handler;
    protected final int what;
    protected final boolean showLoading;

    private Requester requester;
    private FileUploader uploader;

    protected BaseTask(Context context, Handler handler, int what, boolean showLoading) {
        this.context = context;
        this.handler = handler;
        this.what = what;
        this.showLoading = showLoading;
    }

    /**
     * Turns the answer's payload into the object the caller gets as {@code msg.obj}.
     *
     * @param success the payload as text: JSON, a plain string, or null when the answer had none
     */
    protected abstract Object parse(String success) throws Exception;

    // ------------------------------------------------------------------ sending

    protected final void get(String url) {
        Logger.debug("GET " + url);
        try {
            requester().get(url, buildHeaders(), new TaskCallback());
        } catch (RuntimeException e) {
            // A malformed address is refused by the client before anything is sent.
            failed(null, 0);
        }
    }

    protected final void postJson(String url, String jsonBody) {
        Logger.debug("POST " + url + " " + jsonBody);
        try {
            requester().post(url, buildHeaders(), jsonBody == null ? "{}" : jsonBody,
                    new TaskCallback());
        } catch (RuntimeException e) {
            failed(null, 0);
        }
    }

    protected final void upload(String url, Map<String, File> files) {
        Logger.debug("UPLOAD " + url + " " + files);
        ArrayList<KeyValue> headers = new ArrayList<KeyValue>();
        headers.add(new KeyValue("database", "spika"));
        headers.add(new KeyValue("user_id", preference("USER_ID")));
        headers.add(new KeyValue("token", preference("USER_TOKEN")));
        try {
            uploader().fileUpload(url, headers, new ArrayList<HeadParamObj>(), files,
                    new TaskCallback());
        } catch (RuntimeException e) {
            failed(null, 0);
        }
    }

    /** Same headers as {@code business.api.BaseRequest.buildHeaders}. */
    protected ArrayList<KeyValue> buildHeaders() {
        ArrayList<KeyValue> headers = new ArrayList<KeyValue>();
        headers.add(new KeyValue("Content-Type", "application/json"));
        headers.add(new KeyValue("Encoding", "utf-8"));
        headers.add(new KeyValue("database", "spika"));
        headers.add(new KeyValue("user_id", preference("USER_ID")));
        headers.add(new KeyValue("token", preference("USER_TOKEN")));
        return headers;
    }

    private String preference(String key) {
        String value = null;
        if (context != null) {
            value = AppPreferences.getInstance(context).getString(key);
        }
        return value == null ? "" : value;
    }

    private Requester requester() {
        if (requester == null) {
            requester = new Requester();
        }
        return requester;
    }

    private FileUploader uploader() {
        if (uploader == null) {
            uploader = new FileUploader();
        }
        return uploader;
    }

    // ------------------------------------------------------------------ answers

    final void started() {
        if (showLoading) {
            handler.sendEmptyMessage(WHAT_START);
        }
    }

    final void failed(String message, int status) {
        Logger.debug("request failed: " + status + " " + message);
        if (status == 403) {
            send(context.getString(R.string.code403_desc), CODE_FORBIDDEN);
        } else {
            send(message != null ? message : context.getString(R.string.net_error), CODE_ERROR);
        }
    }

    final void succeeded(String body) {
        Logger.debug("answer: " + body);
        JSONObject envelope;
        try {
            envelope = new JSONObject(body);
        } catch (JSONException e) {
            send(context.getString(R.string.data_error), CODE_ERROR);
            return;
        }
        int code = envelope.optInt("code");
        if (code != CODE_SUCCESS) {
            String message = envelope.optString("message", "");
            failed(message.length() > 0 ? message : context.getString(R.string.data_error), code);
            return;
        }
        Object payload;
        try {
            payload = parse(payloadText(envelope));
        } catch (Exception e) {
            Logger.debug("unreadable payload: " + e);
            send(context.getString(R.string.data_error), CODE_ERROR);
            return;
        }
        send(payload, what);
    }

    /** The "success" member as text: null when missing or JSON null, a string as it is. */
    static String payloadText(JSONObject envelope) {
        Object value = envelope.opt("success");
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        return value instanceof String ? (String) value : value.toString();
    }

    protected final void send(Object data, int resultWhat) {
        if (handler == null) {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = resultWhat;
        msg.obj = data;
        handler.sendMessage(msg);
    }


    // ------------------------------------------------------------------ parsing helpers

    protected static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        return new Gson().fromJson(json, type);
    }

    protected static <T> T fromJson(String json, Type type) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        return new Gson().<T>fromJson(json, type);
    }

    protected static String toJson(Object request) {
        return request == null ? "{}" : new Gson().toJson(request);
    }

    /** Carries the shared client's events back to the task. */
    private final class TaskCallback extends Callback {
        @Override
        public void onStart() {
            started();
        }

        @Override
        public void onFailure(String str, int statusCode) {
            failed(str, statusCode);
        }

        @Override
        public void onSuccess(String ret) {
            try {
                succeeded(ret);
            } catch (RuntimeException e) {
                // Never let a bad answer end the client's worker thread.
                send(context.getString(R.string.data_error), CODE_ERROR);
            }
        }
    }
}
