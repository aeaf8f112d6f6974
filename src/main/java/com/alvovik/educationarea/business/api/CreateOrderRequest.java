/*
 * Posts an order body that the caller has already built as a string, then parses the response's
 * success text into a CreateOrderResp. Creating the object starts the call. The callback reads
 * handler, context and showProgress from it.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.business.response.CreateOrderResp;
import com.alvovik.educationarea.util.Logger;

public class CreateOrderRequest extends BaseRequest {
	Handler handler;
	boolean showProgress;
	private int requestCode;
	private String url;
	private String param;

	public CreateOrderRequest(Context context, Handler handler, String url,int requestCode,String param,boolean showProgress) {
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.requestCode = requestCode;
		// Unlike the Gson-serialized requests, this param is already text and is posted unchanged.
		this.param = param;
		this.showProgress = showProgress;
		execute();
	}

	private void execute() {
		Logger.debug("url:" + url);
		Logger.debug("param:" + param);
		getHttpClient().post(url, buildHeaders(context),param, 
				new CreateOrderCallback(this));
	}

	@Override
	void onResponse(Handler handler, BaseDataResp resp) {
		Logger.debug("onSuccess_getData:"+resp.getSuccess());
		// The success part of the response is logged before parsing, so the raw JSON appears in
		// the debug output.
		CreateOrderResp data = new Gson().fromJson(resp.getSuccess(), CreateOrderResp.class);
		sendResult(handler, data, requestCode);
	}
}
