/*
 * Submits user feedback as a JSON POST built from a FeedBackReq and, on success, calls sendResult
 * with no payload, so the caller learns only that the call finished. Sending starts in the
 * constructor, and FeedBackCallback reports events back.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.request.FeedBackReq;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.util.Logger;

public class FeedBackRequest extends BaseRequest{
	private String url;
	Handler callbackHandler;
	/**
	 * Read by FeedBackCallback.onStart to decide whether the start notice goes to the handler.
	 */
	boolean showLoading;
	private int what;
	private FeedBackReq feedBackReq;
	public FeedBackRequest(Context context, Handler callbackHandler, String url, int what,
			FeedBackReq feedBackReq, boolean showLoading) {
		this.context = context;
		this.callbackHandler = callbackHandler;
		this.url = url;
		this.what = what;
		this.feedBackReq = feedBackReq;
		this.showLoading = showLoading;
		sendRequest();
	}
	private void sendRequest() {

		Gson gson = new Gson();
		String param = gson.toJson(this.feedBackReq);

		Logger.debug("url:" + url);
		Logger.debug("param:" + param);
		this.getHttpClient().post(url, buildHeaders(context), param, new FeedBackCallback(this));
	}
	@Override
	void onResponse(Handler callbackHandler, BaseDataResp resp) {
		Logger.debug("onSuccess_getData:"+resp.getSuccess());
		// The result object is null, so the receiver must act on the what code alone.
		sendResult(callbackHandler, null, what);
	}
}
