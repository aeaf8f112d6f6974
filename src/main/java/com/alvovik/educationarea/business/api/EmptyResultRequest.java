/*
 * Sends a GET request whose reply carries no payload that the caller needs, and reports only
 * completion to the handler. The call starts on construction. On success, only the requestCode
 * identifies the outcome.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.util.Logger;

public class EmptyResultRequest extends BaseRequest {
	Handler handler;
	private String url;
	private int requestCode;

	public EmptyResultRequest(Context context, Handler handler, String url,int requestCode) {
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.requestCode = requestCode;
		execute();
	}
	
	private void execute() {
		Logger.debug("url:" + url);
		getHttpClient().get(url, buildHeaders(context),
				new EmptyResultCallback(this));
	}
	
	@Override
	void onResponse(Handler handler, BaseDataResp resp) {
		// The response body is ignored and null is sent, so handlers must rely on requestCode and
		// not on the data.
		sendResult(handler, null, requestCode);
	}
}
