/*
 * Sends a GET for a post's detail as soon as the task is constructed. The reply's success payload
 * is parsed with Gson into a BbsDetailResp and passed to the handler under the caller's request
 * code.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.business.response.BbsDetailResp;
import com.alvovik.educationarea.util.Logger;

public class BbsDetailTask extends BaseRequest {

	private String url;

	Handler handler;


	private int requestCode;

	public BbsDetailTask(Context context, Handler handler, String url, int requestCode) {
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.requestCode=requestCode;
		sendRequest();
	}

	@Override
	void onResponse(Handler handler, BaseDataResp dataResp) {
		BbsDetailResp resp = new Gson().fromJson(dataResp.getSuccess(), BbsDetailResp.class);
		sendResult(handler, resp, requestCode);
	}
	private void sendRequest() {
		Logger.debug("url:" + url);
		// Response events go through ActiveApplyStatusCallback, which is handed this task.
		getHttpClient().get(url, buildHeaders(context), new ActiveApplyStatusCallback(this));
	}
}
