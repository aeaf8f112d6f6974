/*
 * Starts a GET to the given URL when constructed, with RequestStartCallback(this) as the listener.
 * On response it sends a null result tagged with requestCode, so the result carries nothing from
 * the body.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.util.Logger;

public class GetTask extends BaseRequest {
	Handler handler;
	private int requestCode;
	private String url;
	public GetTask(Context context, Handler handler, String url, int requestCode) {
		super();
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.requestCode = requestCode;

		// Called last so url and the fields the listener may read are in place.
		request();

	}
	private void request() {
		Logger.debug("url:" + url);
		getHttpClient().get(url, buildHeaders(context), new RequestStartCallback(this));
	}
	
	@Override
	void onResponse(Handler handler, BaseDataResp param) {
		// The response body is not read, and only requestCode reaches the Handler.
		sendResult(handler, null, requestCode);
	}

}
