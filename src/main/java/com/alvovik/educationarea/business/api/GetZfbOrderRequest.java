/*
 * Fetches an order with a GET to the caller's URL, parses the success payload as a GetZfbOrderResp
 * and passes it to sendResult with the caller's Handler and what code. The constructor stores its
 * inputs and sends at once, and GetZfbOrderCallback delivers the outcome.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.business.response.GetZfbOrderResp;
import com.alvovik.educationarea.util.Logger;

public class GetZfbOrderRequest  extends BaseRequest {
	Handler callbackHandler;
	private String url;
	private int what;

	public GetZfbOrderRequest(Context context, Handler callbackHandler,String url, int what) {
		this.context = context;
		this.callbackHandler = callbackHandler;
		this.url = url;
		this.what = what;
		// Sending is the last step, so the callback sees every field already set.
		sendRequest();
	}
	
	private void sendRequest() {
		Logger.debug("url:" + url);
		this.getHttpClient().get(url, buildHeaders(context), new GetZfbOrderCallback(this));
	}

	@Override
	void onResponse(Handler callbackHandler, BaseDataResp resp) {
		Gson gson = new Gson();
		GetZfbOrderResp orderResp = gson.fromJson(resp.getSuccess(), GetZfbOrderResp.class);
		sendResult(callbackHandler, orderResp, what);
	}
}
