/*
 * Fetches organisation consultation data with a GET to a caller-given URL, parses the success
 * payload as a ConsultOrgResp and passes it to sendResult with the caller's Handler and what code.
 * Building the object starts the request at once, and ConsultOrgCallback routes the outcome back
 * here.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.business.response.ConsultOrgResp;
import com.alvovik.educationarea.util.Logger;

public class ConsultOrgRequest extends BaseRequest {
	Handler callbackHandler;
	private String url;
	private int what;
	/**
	 * Every field must be set before sendRequest runs, since the send and its callback read them.
	 */
	public ConsultOrgRequest(Context context, Handler callbackHandler, String url, int what) {
		this.context = context;
		this.callbackHandler = callbackHandler;
		this.url = url;
		this.what = what;
		sendRequest();
	}
	
	private void sendRequest() {
		Logger.debug("url:"+url);
		this.getHttpClient().get(url, buildHeaders(context), new ConsultOrgCallback(this));
	}
	
	@Override
    void onResponse(Handler callbackHandler, BaseDataResp resp) {
        Gson gson = new Gson();
        ConsultOrgResp consultOrgResp = gson.fromJson(resp.getSuccess(), ConsultOrgResp.class);
        sendResult(callbackHandler, consultOrgResp, what);
    }

}
