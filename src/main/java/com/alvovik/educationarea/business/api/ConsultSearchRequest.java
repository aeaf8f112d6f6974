/*
 * Runs a search with a GET request and parses the success text into a List of ConsultSearchReq
 * objects for the caller's handler. Construction fires the call straight away. The callback uses
 * this object's handler, context and progress flag.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.request.ConsultSearchReq;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.util.Logger;

import java.util.List;

public class ConsultSearchRequest extends BaseRequest {
	Handler handler;
	/**
	 * Boxed flag, so callers must pass a non-null value because onStart unboxes it.
	 */
	Boolean showProgress;
	private int requestCode;
	private String url;

	public ConsultSearchRequest(Context context, Handler handler, String url,int requestCode,Boolean showProgress) {
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.requestCode = requestCode;
		this.showProgress = showProgress;
		execute();
	}
	
	private void execute() {
		Logger.debug("url:" + url);
		getHttpClient().get(url, buildHeaders(context),
				new ConsultSearchCallback(this));
	}
	
	@Override
	void onResponse(Handler handler, BaseDataResp resp) {
		// The token subclass keeps the generic element type, so each list entry is built as a
		// ConsultSearchReq.
		List<ConsultSearchReq> data = new Gson().fromJson(resp.getSuccess(),new ConsultSearchToken(this).getType());
		sendResult(handler, data, requestCode);
	}
}
