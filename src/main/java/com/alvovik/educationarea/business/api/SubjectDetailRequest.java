/*
 * Fetches details for one subject with a GET request and parses the success text into a
 * SubjectDetailResp for the caller's handler. Construction sends the request immediately.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.business.response.SubjectDetailResp;
import com.alvovik.educationarea.util.Logger;

public class SubjectDetailRequest extends BaseRequest {
	Handler handler;
	private String url;
	private int requestCode;

	public SubjectDetailRequest(Context context, Handler handler, String url,int requestCode) {
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.requestCode = requestCode;
		// Building the object performs the request, so no separate start call is needed.
		execute();
	}
	
	private void execute() {
		Logger.debug("url:" + url);
		getHttpClient().get(url, buildHeaders(context),
				new SubjectDetailCallback(this));
	}
	
	@Override
	void onResponse(Handler handler, BaseDataResp resp) {
		// The parsed detail is sent with the caller's requestCode, so the handler can route it.
		SubjectDetailResp data = new Gson().fromJson(resp.getSuccess(), SubjectDetailResp.class);
		sendResult(handler, data, requestCode);
	}
}
