/*
 * Fetches a list of comments with a GET request and parses the success text into a List of
 * ConsultCommObj. Creating the object starts the call immediately. The callback reads the handler
 * and the showProgress flag from this object.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.model.ConsultCommObj;
import com.alvovik.educationarea.util.Logger;

import java.util.List;

public class ConsultCommListRequest extends BaseRequest {
	Handler handler;
	/**
	 * Must not be null, because the callback unboxes it in onStart.
	 */
	Boolean showProgress;
	private int requestCode;
	private String url;

	public ConsultCommListRequest(Context context, Handler handler, String url,int requestCode,Boolean showProgress) {
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.requestCode = requestCode;
		this.showProgress = showProgress;
		execute();
	}
	
	private void execute() {
		Logger.debug("url:" + url);
		getHttpClient().get(url, buildHeaders(context),
				new ConsultCommListCallback(this));
	}
	
	@Override
	void onResponse(Handler handler, BaseDataResp resp) {
		// A TypeToken subclass carries the element type, so Gson builds ConsultCommObj elements
		// rather than untyped maps.
		List<ConsultCommObj> data = new Gson().fromJson(resp.getSuccess(),new ConsultCommListToken(this).getType());
		sendResult(handler, data, requestCode);
	}
}
