/*
 * Fetches subject data with a GET request and parses the success text into a ConsultSubjectResp
 * for the caller's handler. Construction triggers the call at once, and the start notice follows
 * the showProgress flag.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.business.response.ConsultSubjectResp;
import com.alvovik.educationarea.util.Logger;

public class ConsultSubjectRequest extends BaseRequest {
	Handler handler;
	boolean showProgress;
	private int requestCode;
	private String url;

	public ConsultSubjectRequest(Context context, Handler handler, String url,int requestCode,boolean showProgress) {
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.requestCode = requestCode;
		this.showProgress = showProgress;
		// Calling execute() from the constructor means building the object is itself the network
		// call.
		execute();
	}
	
	
	private void execute() {
		Logger.debug("url:" + url);
		getHttpClient().get(url, buildHeaders(context),
				new ConsultSubjectCallback(this));
	}
	
	@Override
	void onResponse(Handler handler, BaseDataResp resp) {
		// The requestCode supplied by the caller tags the parsed object, so the handler can route
		// it.
		ConsultSubjectResp data = new Gson().fromJson(resp.getSuccess(), ConsultSubjectResp.class);
		sendResult(handler, data, requestCode);
	}
}
