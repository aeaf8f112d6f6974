/*
 * POSTs a GetZfbResultReq as JSON to the caller's URL, and GetZfbResultCallback passes successes
 * to the request's shared success handling. This class's onResponse is empty, so it calls
 * sendResult with no parsed result of its own.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.request.GetZfbResultReq;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.util.Logger;

public class GetZfbResultRequest extends BaseRequest {
	public static final String TAG = GetZfbResultRequest.class.getSimpleName(); 
	Handler callbackHandler;
	private String url;
	private GetZfbResultReq getZfbResultReq;
	private int what;

	/**
	 * Stores the body object, URL and what code before sendRequest runs, because sending starts
	 * inside the constructor.
	 */
	public GetZfbResultRequest(Context context, Handler callbackHandler,String url,GetZfbResultReq getZfbResultReq, int what) {
		this.context = context;
		this.callbackHandler = callbackHandler;
		this.getZfbResultReq  = getZfbResultReq;
		this.url = url;
		this.what = what;
		sendRequest();
	}
	
	private void sendRequest() {
		
		Gson gson = new Gson();
		String param = gson.toJson(getZfbResultReq);
		Logger.debug("param:" + param);
		Logger.debug("url:" + url);
		this.getHttpClient().post(url, buildHeaders(context), param, new GetZfbResultCallback(this));
	}
	
	@Override
    void onResponse(Handler callbackHandler, BaseDataResp resp) {
    }

}
