/*
 * Fires a GET at once and only signals success: a code-1 reply yields a message under resultWhat,
 * while errors arrive as what -1 or -2.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.util.Logger;

public class PlainRequest extends BaseRequest {
	Handler handler;
	private String url;
	private int resultWhat;

	public PlainRequest(Context context, Handler handler, String url,
						int resultWhat) {
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.resultWhat = resultWhat;
		execute();
	}

	private void execute() {

		Logger.debug("url:" + url);
		getHttpClient().get(url, buildHeaders(context), new PlainCallback(this));
	}

	@Override
	void onResponse(Handler handler, BaseDataResp baseDataObj) {
		// The success payload is ignored and obj is null, so receivers must rely on what alone.
		sendResult(handler, null, resultWhat);
	}

}
