/*
 * Fires a GET to the given URL when constructed, with GetSimpleCallback as the listener. On
 * response it sends only requestCode to the Handler and ignores the body.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.util.Logger;

public class GetSimpleTask extends BaseRequest {
	Handler handler;
	private int requestCode;
	private String url;
	public GetSimpleTask(Context context, Handler handler, String url, int requestCode) {
		super();
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.requestCode = requestCode;

		// Must run after the fields are assigned, because the callback reads handler and context.
		request();

	}
	private void request() {
		Logger.debug("url:" + url);
		getHttpClient().get(url, buildHeaders(context), new GetSimpleCallback(this));
	}
	
	@Override
	void onResponse(Handler handler, BaseDataResp param) {
		// A null result tells the receiver only that the call succeeded for this requestCode.
		sendResult(handler, null, requestCode);
	}
	
}
