/*
 * POSTs a RefundApplyReq, serialised to JSON, to the given URL during construction. It reports
 * success to a Handler as a null result tagged with requestCode. RefundApplyCallback routes the
 * events back into the task, and onResponse logs the success payload without passing it on.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.request.RefundApplyReq;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.util.Logger;

public class RefundApplyTask extends BaseRequest {
	Handler handler;
	private int requestCode;
	private String url;
	private RefundApplyReq refundApplyReq;
	boolean showLoading;
	/**
	 * Argument order: requestCode comes before refundApplyReq and showLoading.
	 */
	public RefundApplyTask(Context context, Handler handler, String url, int requestCode, RefundApplyReq refundApplyReq,boolean showLoading) {
		super();
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.requestCode = requestCode;
		this.refundApplyReq = refundApplyReq;
		this.showLoading = showLoading;
		// Runs after every field is set, because request serialises refundApplyReq and the
		// callback reads showLoading.
		request();

	}
	private void request() {
		Logger.debug("url:" + url);
		// Gson serialises the whole request object as the POST body, and a null refundApplyReq
		// becomes the JSON text null.
		String param = new Gson().toJson(refundApplyReq);
		Logger.debug("param:" + param);
		getHttpClient().post(url, buildHeaders(context),param, new RefundApplyCallback(this));
	}
	
	@Override
	void onResponse(Handler handler, BaseDataResp param) {
		Logger.debug("onSuccess_getData:" + param.getSuccess());
		// The payload is only logged, so the receiver gets requestCode with a null result.
		sendResult(handler, null, requestCode);
	}

}
