/*
 * Queries coupon data with a GET to the caller's URL, parses the success payload as a
 * GetConpenResp and passes it to sendResult with the caller's Handler and what code. Construction
 * sends the request immediately, and CouponQueryCallback reports back.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.business.response.GetConpenResp;
import com.alvovik.educationarea.util.Logger;

/**
 * silentFailure 为 true 时，请求失败不提示 http error
 */
public class CouponQueryRequest extends BaseRequest {
	Handler callbackHandler;
	private String url;
	/**
	 * Package-visible so that CouponQueryCallback can read it when a failure arrives.
	 */
	boolean silentFailure;
	private int what;

	/**
	 * silentFailure is assigned first, with the other fields, before sendRequest, because the
	 * callback may read it as soon as the call fails.
	 */
	public CouponQueryRequest(boolean silentFailure, Context context,
			Handler callbackHandler, String url, int what) {
		this.silentFailure = silentFailure;
		this.context = context;
		this.callbackHandler = callbackHandler;
		this.url = url;
		this.what = what;
		sendRequest();
	}

	private void sendRequest() {
		Logger.debug("url:" + url);
		this.getHttpClient().get(url, buildHeaders(context),
				new CouponQueryCallback(this));
	}

	@Override
	void onResponse(Handler callbackHandler, BaseDataResp resp) {
		Gson gson = new Gson();
		GetConpenResp loginResp = gson.fromJson(resp.getSuccess(),
				GetConpenResp.class);
		sendResult(callbackHandler, loginResp, what);
		Logger.debug("isTakeCoupen_GetCoupenlHttp_onSuccess_getData");
	}
}
