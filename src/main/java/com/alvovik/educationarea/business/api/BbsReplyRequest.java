package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.BbsReplyResp;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.util.Logger;

/**
 * Follows or unfollows a user (the url ends in "/1" or "/0") and hands the reply to the handler
 * under requestCode.
 */
public class BbsReplyRequest extends BaseRequest {
	Handler handler;
	private String url;
	private int requestCode;

	public BbsReplyRequest(Context context, Handler handler, String url, int requestCode) {
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.requestCode = requestCode;
		// Must stay last, because execute reads url and context. Constructing the object sends the
		// GET.
		execute();
	}

	private void execute() {
		Logger.debug("url:" + url);
		getHttpClient().get(url, buildHeaders(context),
				new BbsReplyCallback(this));
	}

	@Override
	void onResponse(Handler handler, BaseDataResp resp) {
		Logger.debug("onSuccess_getData:" + resp.getSuccess());
		// The same reply comes back for follow and unfollow; the screens flip the state
		// themselves.
		BbsReplyResp data = new Gson().fromJson(resp.getSuccess(), BbsReplyResp.class);
		sendResult(handler, data, requestCode);
	}
}
