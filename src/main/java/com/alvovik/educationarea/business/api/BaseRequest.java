/*
 * Shared plumbing for the API requests: it builds auth headers, lazily creates the HTTP client,
 * parses the server's success, message and code envelope, and turns each outcome into a Handler
 * message. A subclass sets its context and handler, then starts a call whose callback relays into
 * notifyStart, handleSuccess or handleFailure. The subclass decodes the success payload in
 * onResponse.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.http.FileUploader;
import com.alvovik.educationarea.business.http.Requester;
import com.alvovik.educationarea.business.http.request.KeyValue;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.Logger;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequest {
    protected FileUploader jsonClient;
    protected Context context;
    protected Requester httpClient;
    /**
     * parseResponse assigns this code to a body that is not JSON; a missing code field also reads
     * as 0 through optInt.
     */
    public static final int CODE_FAILURE = 0;
    public static final int CODE_ERROR = -1;
    public static final int CODE_FORBIDDEN = -2;

    /**
     * Called only for envelope code 1; implementations decode getSuccess and post it with
     * sendResult.
     */
    abstract void onResponse(final Handler handler,
                             final BaseDataResp baseDataResp);

    protected void notifyStart(Handler handler) {
        // The start message uses what 0, so a caller's resultWhat of 0 could not be told apart
        // from it.
        handler.sendEmptyMessage(0);
    }

    protected void handleSuccess(Context context, Handler handler, String result) {
        Logger.debug("onSuccessHandler:" + result);
        BaseDataResp baseDataObj = parseResponse(context, result);
        Logger.debug(" baseDataObj.getSuccess():" + baseDataObj.getSuccess());
        Logger.debug("baseDataObj.getMessage():" + baseDataObj.getMessage());
        Logger.debug("baseDataObj.getCode():" + baseDataObj.getCode());
        dispatchResponse(context, handler, baseDataObj);
    }

    protected void handleFailure(Context context, Handler handler, String errMesaage, int code) {
        codeDesc(context, code, handler, errMesaage);
    }

    /**
     * Example: code 1 goes to onResponse, while codes 0, 403 or 500 go to codeDesc, where only 403
     * is mapped specially.
     */
    protected void dispatchResponse(Context context, Handler handler, BaseDataResp baseDataObj) {
        switch (baseDataObj.getCode()) {
            case CODE_FAILURE:
                codeDesc(context, baseDataObj.getCode(), handler, baseDataObj.getMessage());
                break;
            case 1:
                onResponse(handler, baseDataObj);
                break;
            default:
                codeDesc(context, baseDataObj.getCode(), handler, baseDataObj.getMessage());

        }
    }

    public void codeDesc(Context context, int code, Handler handler, String msg) {
        switch (code) {
            case 403:
                // The server or HTTP message is replaced by the localized code403_desc string.
                sendResult(handler, context.getResources().getString(R.string.code403_desc), CODE_FORBIDDEN);
                break;
            default:
                sendResult(handler, msg, CODE_ERROR);
                break;
        }
    }

    protected void sendResult(Handler handler, Object data, int resultWhat) {
        // obtainMessage returns a Message bound to this handler; the data object travels in obj.
        Message msg = handler.obtainMessage();
        msg.obj = data;
        msg.what = resultWhat;
        handler.sendMessage(msg);
    }

    protected Requester getHttpClient() {
        if (httpClient == null) {
            httpClient = new Requester();
        }
        return httpClient;
    }

    protected FileUploader getJsonClient() {
        if (jsonClient == null) {
            jsonClient = new FileUploader();
        }
        return jsonClient;
    }

    protected void setContext(Context context) {
        this.context = context;
    }

    protected ArrayList<KeyValue> buildHeaders(Context context) {
        ArrayList<KeyValue> headers = new ArrayList<KeyValue>();
        // The user id and token are read from AppPreferences on every call, so the next request
        // picks up a changed login.
        headers.add(new KeyValue("Content-Type", "application/json"));
        headers.add(new KeyValue("Encoding", "utf-8"));
        headers.add(new KeyValue("database", "spika"));
        String user_id = AppPreferences.getInstance(context).getString("USER_ID");
        Logger.debug("httpHead_user_id:" + user_id);
        headers.add(new KeyValue("user_id", user_id));
        headers.add(new KeyValue("token", AppPreferences.getInstance(context).getString("USER_TOKEN")));
        return headers;
    }

    protected BaseDataResp parseResponse(Context context, String result) {
        BaseDataResp baseResponse = null;
        try {
            JSONObject baseDataResp = new JSONObject(result);
            // optString and optInt do not throw on absent keys. A nested success object or array
            // comes back as its JSON text, which Gson parses later.
            baseResponse = new BaseDataResp(baseDataResp.optString("success"), baseDataResp.optString("message"), baseDataResp.optInt("code"));
        } catch (JSONException e) {
            // An unparseable body becomes code 0 with the data_error message, which
            // dispatchResponse routes to codeDesc as what -1.
            baseResponse = new BaseDataResp(null, context.getString(R.string.data_error), CODE_FAILURE);
        }
        return baseResponse;
    }
}
