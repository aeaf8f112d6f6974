/*
 * Runs a GET against the caller's URL, parses the success payload as an InstallmentVerifyResp and
 * passes it to sendResult with the caller's Handler and what code. The constructor sends right
 * away, and InstallmentVerifyCallback checks showLoading to decide whether to announce the start.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.business.response.InstallmentVerifyResp;
import com.alvovik.educationarea.util.Logger;

public class InstallmentVerifyRequest extends BaseRequest {
	Handler callbackHandler;
	private String url;
	private int what;
	/**
	 * A primitive boolean, so unlike the boxed flags of some sibling requests it can't be null.
	 */
	boolean showLoading;

	public InstallmentVerifyRequest(Context context, Handler callbackHandler, String url, int what,
			boolean showLoading) {
		this.context = context;
		this.callbackHandler = callbackHandler;
		this.url = url;
		this.what = what;
		this.showLoading = showLoading;
		sendRequest();
	}

	private void sendRequest() {
		Logger.debug("url:" + url);
		this.getHttpClient().get(url, buildHeaders(context), new InstallmentVerifyCallback(this));
	}

	@Override
	void onResponse(Handler callbackHandler, BaseDataResp resp) {
		Logger.debug("onSuccess_getData:" + resp.getSuccess());
		Gson gson = new Gson();
		InstallmentVerifyResp installmentVerifyResp = gson.fromJson(resp.getSuccess(), InstallmentVerifyResp.class);
		sendResult(callbackHandler, installmentVerifyResp, what);
	}

}
