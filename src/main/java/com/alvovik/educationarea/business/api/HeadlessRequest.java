/*
 * Sends a GET with the standard headers as soon as it is built, for calls whose successful reply
 * needs no delivery.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.util.Logger;

public class HeadlessRequest extends BaseRequest {
	Handler handler;
	private String url;

	public HeadlessRequest(Context context, Handler handler, String url) {
		this.context = context;
		this.handler = handler;
		this.url = url;

		execute();
	}

	private void execute() {

		Logger.debug("url:" + url);
		getHttpClient().get(url, buildHeaders(context), new HeadlessCallback(this));
	}

	/**
	 * Empty, so code 1 posts nothing; only failures and other codes reach the handler.
	 */
	@Override
	void onResponse(Handler handler, BaseDataResp baseDataObj) {

	}

}
