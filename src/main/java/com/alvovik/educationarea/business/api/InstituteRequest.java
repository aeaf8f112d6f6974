/*
 * Fetches institution data with a GET to the caller's URL, parses the success payload as an
 * InstitudeResp and passes it to sendResult with the caller's Handler and what code. The
 * constructor sends at once, and InstituteCallback reports back.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.business.response.InstitudeResp;
import com.alvovik.educationarea.util.Logger;

public class InstituteRequest extends BaseRequest {
	Handler callbackHandler;
	private String url;
	private int what;
	Boolean showLoading;

	/**
	 * Assigns every field before sendRequest, because the callback reads callbackHandler and
	 * showLoading as soon as events arrive.
	 */
	public InstituteRequest(Context context, Handler callbackHandler, String url, int what, Boolean showLoading) {
		this.context = context;
		this.callbackHandler = callbackHandler;
		this.url = url;
		this.what = what;
		this.showLoading = showLoading;
		sendRequest();
	}

	private void sendRequest() {
		Logger.debug("url:" + url);
		this.getHttpClient().get(url, buildHeaders(context), new InstituteCallback(this));
	}

	@Override
	void onResponse(Handler callbackHandler, BaseDataResp resp) {

		Gson gson = new Gson();
		InstitudeResp institudeResp = gson.fromJson(resp.getSuccess(), InstitudeResp.class);
		sendResult(callbackHandler, institudeResp, what);
	}

}
