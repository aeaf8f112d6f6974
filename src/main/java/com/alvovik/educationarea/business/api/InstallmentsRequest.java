/*
 * Loads installment data with a GET to the caller's URL and decodes the success payload straight
 * into the model class InstallmentsObj rather than a response class. The result goes to sendResult
 * with the caller's Handler and what code.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.model.InstallmentsObj;
import com.alvovik.educationarea.util.Logger;

public class InstallmentsRequest extends BaseRequest {
	Handler callbackHandler;
	private String url;
	private int what;

	public InstallmentsRequest(Context context, Handler callbackHandler, String url, int what) {
		this.context = context;
		this.callbackHandler = callbackHandler;
		this.url = url;
		this.what = what;
		// Sending is the constructor's last step, so InstallmentsCallback finds every field set.
		sendRequest();
	}

	private void sendRequest() {
		Logger.debug("get_url:" + url);
		this.getHttpClient().get(url, buildHeaders(context), new InstallmentsCallback(this));
	}

	@Override
	void onResponse(Handler callbackHandler, BaseDataResp resp) {
		Gson gson = new Gson();
		InstallmentsObj installmentsObj = gson.fromJson(resp.getSuccess(), InstallmentsObj.class);
		sendResult(callbackHandler, installmentsObj, what);
	}

}
