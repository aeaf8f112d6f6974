/*
 * Creates an account by POSTing a RegisterReq as JSON to the fixed create-user URL as soon as the
 * task is built. It reports success to a Handler as a null result tagged with requestCode.
 * RegisterCallback returns the events to the task. The task also replaces buildHeaders, so this
 * request is sent with its own fixed header set.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.http.request.KeyValue;
import com.alvovik.educationarea.business.request.RegisterReq;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.util.Logger;

import java.util.ArrayList;

/**
 * 创建账号
 */
public class RegisterTask extends BaseRequest {
	public static final String TAG = RegisterTask.class.getSimpleName();
	Handler handler;
	private int requestCode;
	private RegisterReq registerReq;
	public RegisterTask(Context context, Handler handler, RegisterReq registerReq, int requestCode) {
		super();
		this.context = context;
		this.handler = handler;
		this.registerReq = registerReq;
		this.requestCode = requestCode;
		// Must follow the assignments, since request serialises registerReq.
		request();
	}
	
	private void request() {
		String param = new Gson().toJson(registerReq);
		Logger.debug("param:"+param);
		Logger.debug("url:"+ApiUrls.createUserUrl);
		// buildHeaders here resolves to the override below, not the inherited version.
		getHttpClient().post(ApiUrls.createUserUrl, buildHeaders(context), param, new RegisterCallback(this));
	}
	
	@Override
	void onResponse(Handler handler, BaseDataResp param) {
		// Only requestCode is returned, and the response body is ignored.
		sendResult(handler, null, requestCode);
	}
	/**
	 * Returns three fixed headers: a JSON content type, the encoding and the database key. The
	 * context argument is not used, so this request's headers do not vary.
	 */
	@Override
	protected ArrayList<KeyValue> buildHeaders(Context context) {
		ArrayList<KeyValue> headers = new ArrayList<KeyValue>();
		headers.add(new KeyValue("Content-Type", "application/json"));
		headers.add(new KeyValue("Encoding", "utf-8"));
		headers.add(new KeyValue("database", "spika"));
		return headers;
	}
}
