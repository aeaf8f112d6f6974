/*
 * Sends a GET to the given URL during construction and delivers the parsed ShortcutPayResp to a
 * Handler under requestCode. GetShortcutPayCallback routes the start, failure and success events
 * back into the task before onResponse does the parsing.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.business.response.ShortcutPayResp;
import com.alvovik.educationarea.util.Logger;

public class GetShortcutPayTask extends BaseRequest {
	Handler handler;
	private int requestCode;
	private String url;
	boolean showLoading;

	public GetShortcutPayTask(Context context, Handler handler, String url,
			int requestCode, boolean showLoading) {
		super();
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.requestCode = requestCode;
		this.showLoading = showLoading;
		// Runs after the fields are set, because the callback reads showLoading and handler.
		request();
	}

	private void request() {
		Logger.debug("url:" + url);
		getHttpClient().get(url, buildHeaders(context), new GetShortcutPayCallback(this));
	}
	@Override
	void onResponse(Handler handler, BaseDataResp param) {
		// Parses the success payload as a single object, not a list.
		ShortcutPayResp shortcutPayResp = new Gson().fromJson(param.getSuccess(), ShortcutPayResp.class);
		sendResult(handler, shortcutPayResp, requestCode);
	}

}
