/*
 * Sends a GET to a caller-supplied URL from inside the constructor, using GetUrlCallback. It
 * reports completion to the Handler as a null result tagged with requestCode, without reading the
 * body.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.util.Logger;

public class GetUrlTask extends BaseRequest {
	Handler handler;
	private int requestCode;
	private String url;
	public GetUrlTask(Context context, Handler handler, String url, int requestCode) {
		super();
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.requestCode = requestCode;

		// Follows the assignments because the callback reads handler and context.
		request();

	}
	private void request() {
		Logger.debug("url:" + url);
		getHttpClient().get(url, buildHeaders(context), new GetUrlCallback(this));
	}
	
	@Override
	void onResponse(Handler handler, BaseDataResp param) {
		// The result object is null, and requestCode alone identifies the call.
		sendResult(handler, null, requestCode);
	}
	
}
