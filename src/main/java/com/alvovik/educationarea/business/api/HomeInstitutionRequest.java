/*
 * Fetches home-screen institution data with a GET to the caller's URL, parses it as a
 * HomeInstitutionResp and passes it to sendResult with the caller's Handler and what code. The
 * constructor sends at once, and HomeInstitutionCallback reports back.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.business.response.HomeInstitutionResp;
import com.alvovik.educationarea.util.Logger;

public class HomeInstitutionRequest extends BaseRequest {
	Handler callbackHandler;
	private String url;
	private int what;
	/**
	 * Package-visible for HomeInstitutionCallback, which unboxes it in onStart, so pass true or
	 * false rather than null.
	 */
	Boolean showLoading;

	public HomeInstitutionRequest(Context context, Handler callbackHandler, String url, int what,
			Boolean showLoading) {
		this.context = context;
		this.callbackHandler = callbackHandler;
		this.url = url;
		this.what = what;
		this.showLoading = showLoading;
		sendRequest();
	}

	private void sendRequest() {
		Logger.debug("url:" + url);
		this.getHttpClient().get(url, buildHeaders(context), new HomeInstitutionCallback(this));
	}

	@Override
	void onResponse(Handler callbackHandler, BaseDataResp resp) {

		Gson gson = new Gson();
		HomeInstitutionResp homeInstitutionResp = gson.fromJson(resp.getSuccess(), HomeInstitutionResp.class);
		sendResult(callbackHandler, homeInstitutionResp, what);
	}

}
