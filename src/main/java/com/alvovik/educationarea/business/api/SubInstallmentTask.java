/*
 * POSTs a SubInstallmentReq as JSON to the given URL during construction. onResponse parses the
 * success payload into a SubInstallmentResp and sends it to the Handler under requestCode.
 * SubInstallmentCallback carries the events from the HTTP client back into the task between those
 * two steps.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.request.SubInstallmentReq;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.business.response.SubInstallmentResp;
import com.alvovik.educationarea.util.Logger;

public class SubInstallmentTask extends BaseRequest {
	Handler handler;
	private int requestCode;
	private String url;
	boolean showLoading;
	private SubInstallmentReq subInstallmentReq;
	public SubInstallmentTask(Context context, Handler handler, String url,
			SubInstallmentReq subInstallmentReq,int requestCode, boolean showLoading) {
		super();
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.requestCode = requestCode;
		this.showLoading = showLoading;
		this.subInstallmentReq = subInstallmentReq;
		// Runs after all assignments, because request serialises subInstallmentReq and the
		// callback reads showLoading.
		request();
	}

	private void request() {
		// A null subInstallmentReq serialises to the JSON text null.
		String params = new Gson().toJson(subInstallmentReq);
		Logger.debug("params:" + params);
		Logger.debug("url:" + url);
		getHttpClient().post(url, buildHeaders(context), params, new SubInstallmentCallback(this));
	}
	@Override
	void onResponse(Handler handler, BaseDataResp param) {
		// The payload is parsed as one SubInstallmentResp object.
		SubInstallmentResp subInstallmentResp = new Gson().fromJson(param.getSuccess(), SubInstallmentResp.class);
		sendResult(handler, subInstallmentResp, requestCode);
	}
}
