/*
 * Loads institutions with a GET request and parses the success text into a List of InstitutionObj
 * for the caller's handler. The call is made as soon as the object is constructed.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.model.InstitutionObj;
import com.alvovik.educationarea.util.Logger;

import java.util.List;

public class InstitutionListRequest extends BaseRequest {
	Handler handler;
	private String url;
	private int requestCode;

	public InstitutionListRequest(Context context, Handler handler, String url,int requestCode) {
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.requestCode = requestCode;
		// Invoked last so that the handler and requestCode are set before any callback or response
		// arrives.
		execute();
	}
	
	private void execute() {
		Logger.debug("url:" + url);
		getHttpClient().get(url, buildHeaders(context),
				new InstitutionListCallback(this));
	}
	
	@Override
	void onResponse(Handler handler, BaseDataResp resp) {
		// A TypeToken subclass keeps the element type, so the list holds InstitutionObj instances.
		List<InstitutionObj> data = new Gson().fromJson(resp.getSuccess(),new InstitutionListToken(this).getType());
		sendResult(handler, data, requestCode);
	}
}
