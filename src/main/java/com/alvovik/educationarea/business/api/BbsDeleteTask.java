/*
 * Posts a delete request as a JSON body as soon as the task is constructed, and routes the HTTP
 * events through BbsDeleteCallback back into this task. On success only the payload is logged, and
 * the handler receives a null result tagged with the caller's request code.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.request.BbsDeleteReq;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.util.Logger;

public class BbsDeleteTask extends BaseRequest {

	private String url;
	private BbsDeleteReq request;

	Handler handler;


	private int requestCode;

	public BbsDeleteTask(Context context, Handler handler, String url, int requestCode, BbsDeleteReq request) {
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.requestCode=requestCode;
		this.request = request;
		// Must stay last, because sendRequest reads url, request and context, and calling it
		// earlier would send nulls.
		sendRequest();
	}

	@Override
	void onResponse(Handler handler, BaseDataResp dataResp) {
		Logger.debug("onSuccess_getData:" + dataResp.getSuccess());
		sendResult(handler, null, requestCode);
	}
	private void sendRequest() {
		Logger.debug("url:" + url);
		getHttpClient().post(url, buildHeaders(context), new Gson().toJson(request), new BbsDeleteCallback(this));
	}
}
