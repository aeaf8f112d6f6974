/*
 * Sends a password reset as a JSON POST of a ForgetPasswordReq to the fixed
 * ApiUrls.forgetPasswordResetUrl, not a caller-given URL. On success it calls sendResult with no
 * payload under the what code. It supplies its own request headers instead of the inherited ones;
 * the constructor sends at once, and ForgetPasswordCallback reports back.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.http.request.KeyValue;
import com.alvovik.educationarea.business.request.ForgetPasswordReq;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.util.Logger;

import java.util.ArrayList;

public class ForgetPasswordRequest extends BaseRequest{
	public static final String TAG = ForgetPasswordRequest.class.getSimpleName(); 
	Handler callbackHandler;
	private ForgetPasswordReq forgetPasswordReq;
	private int what;

	public ForgetPasswordRequest(Context context, Handler callbackHandler, ForgetPasswordReq forgetPasswordReq, int what) {
		this.context = context;
		this.callbackHandler = callbackHandler;
		this.forgetPasswordReq = forgetPasswordReq;
		this.what = what;
		sendRequest();
	}
	
	private void sendRequest() {
		
		Gson gson = new Gson();
		String param = gson.toJson(forgetPasswordReq);
		Logger.debug("param:" + param);
		Logger.debug("url:" + ApiUrls.forgetPasswordResetUrl);
		this.getHttpClient().post(ApiUrls.forgetPasswordResetUrl, buildHeaders(context), param, new ForgetPasswordCallback(this));
	}
	
	@Override
    void onResponse(Handler callbackHandler, BaseDataResp resp) {
        sendResult(callbackHandler, null, what);
    }

	/** 头部的请求数据的参数设置. */
	@Override
	protected ArrayList<KeyValue> buildHeaders(Context context) {
		// Builds a fresh list without calling the inherited version, so these three entries are
		// the only headers sent. sendRequest reaches this override through buildHeaders(context);
		// the context argument is not read.
		ArrayList<KeyValue> params = new ArrayList<KeyValue>();
		params.add(new KeyValue("Content-Type", "application/json"));
		params.add(new KeyValue("Encoding", "utf-8"));
		params.add(new KeyValue("database", "spika"));
		return params;
	}
}
