/*
 * Issues a GET to the given URL during construction. onResponse parses the success payload into a
 * SubmitOrderResp and sends it to the Handler tagged with requestCode. GetSubmitOrderCallback
 * carries the events from the HTTP client back into the task.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.business.response.SubmitOrderResp;
import com.alvovik.educationarea.util.Logger;

public class GetSubmitOrderTask extends BaseRequest {
	Handler handler;
	private int requestCode;
	private String url;
	public GetSubmitOrderTask(Context context, Handler handler, String url, int requestCode) {
		super();
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.requestCode = requestCode;
		// Placed after the assignments so the callback finds handler and context set.
		request();

	}
	private void request() {
		Logger.debug("url:" + url);
		getHttpClient().get(url, buildHeaders(context), new GetSubmitOrderCallback(this));
	}
	
	@Override
	void onResponse(Handler handler, BaseDataResp param) {
		// The payload is parsed as a single SubmitOrderResp object.
		SubmitOrderResp orderResp = new Gson().fromJson(param.getSuccess(), SubmitOrderResp.class);
		sendResult(handler, orderResp, requestCode);
	}
	
}
