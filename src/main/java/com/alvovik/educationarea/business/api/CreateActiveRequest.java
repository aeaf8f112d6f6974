/*
 * Creates an activity by POSTing a JSON-serialised CreateActiveReq to the given URL, then parses
 * the success payload as a BbsReplyResp and passes it to sendResult with the caller's Handler and
 * what code. The constructor fires the request, and events come back through a RequestCallback
 * built on this object.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.request.CreateActiveReq;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.business.response.BbsReplyResp;
import com.alvovik.educationarea.util.Logger;

public class CreateActiveRequest extends BaseRequest {
	Handler callbackHandler;
	private String url;
	private int what;
	private CreateActiveReq createActiveReq;
	boolean showLoading;

	public CreateActiveRequest(Context context, Handler callbackHandler,
			String url, int what, CreateActiveReq createActiveReq,
			boolean showLoading) {
		this.context = context;
		this.callbackHandler = callbackHandler;
		this.url = url;
		this.what = what;
		this.createActiveReq = createActiveReq;
		this.showLoading = showLoading;
		sendRequest();
	}

	private void sendRequest() {

		Logger.debug("url:" + url);

		Gson gson = new Gson();
		// Gson turns the request object into the JSON body; a null createActiveReq serialises to
		// the literal text null.
		String param = gson.toJson(this.createActiveReq);
		Logger.debug("param:" + param);

		this.getHttpClient().post(url, buildHeaders(context), param,
				new RequestCallback(this));

	}

	@Override
	void onResponse(Handler callbackHandler, BaseDataResp resp) {
		Logger.debug("onSuccess_getData:" + resp.getSuccess());
		Gson gson = new Gson();
		BbsReplyResp bbsReplyResp = gson.fromJson(resp.getSuccess(),
				BbsReplyResp.class);
		sendResult(callbackHandler, bbsReplyResp, what);
	}

}
