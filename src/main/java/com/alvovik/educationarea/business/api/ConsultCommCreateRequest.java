/*
 * Posts a comment-creation payload as JSON, then parses the response's success text into a
 * BbsReplyResp for the caller's handler. Constructing the object sends the request at once. The
 * callback reads handler, context and showProgress from this object, and onResponse tags the
 * parsed reply with the caller's requestCode.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.request.ConsultCommCreateReq;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.business.response.BbsReplyResp;
import com.alvovik.educationarea.util.Logger;

public class ConsultCommCreateRequest extends BaseRequest {
	Handler handler;
	boolean showProgress;
	private int requestCode;
	private String url;
	private ConsultCommCreateReq param;

	public ConsultCommCreateRequest(Context context, Handler handler, String url,int requestCode,ConsultCommCreateReq param,boolean showProgress) {
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.requestCode = requestCode;
		this.param = param;
		this.showProgress = showProgress;
		// execute() runs last, so every field that the callback and onResponse read is already
		// assigned.
		execute();
	}
	
	private void execute() {
		Logger.debug("url:" + url);
		// Gson turns the fields of the request object into a JSON string, and that string becomes
		// the POST body.
		String paramStr = new Gson().toJson(param);
		Logger.debug("param:" + paramStr);
		getHttpClient().post(url, buildHeaders(context),
				paramStr,
				new ConsultCommCreateCallback(this));
	}
	
	@Override
	void onResponse(Handler handler, BaseDataResp resp) {
		Logger.debug("onSuccess_getData:"+resp.getSuccess());
		// Only the success part of the response wrapper is parsed; the result is matched to the
		// caller by requestCode.
		BbsReplyResp data = new Gson().fromJson(resp.getSuccess(), BbsReplyResp.class);
		sendResult(handler, data, requestCode);
	}
}
