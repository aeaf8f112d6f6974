/*
 * Issues a GET request and parses the success text of the response into a ConsultResp object for
 * the caller's handler. Construction triggers the request, and the callback shows no start notice
 * for it.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.business.response.ConsultResp;
import com.alvovik.educationarea.util.Logger;

public class ConsultRequest extends BaseRequest {
	Handler handler;
	private int requestCode;
	private String url;

	public ConsultRequest(Context context, Handler handler, String url,int requestCode) {
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.requestCode = requestCode;
		// Fields are set before execute() because the callback and onResponse read handler,
		// context and requestCode.
		execute();
	}
	
	private void execute() {
		Logger.debug("url:" + url);
		getHttpClient().get(url, buildHeaders(context),
				new ConsultCallback(this));
	}
	
	@Override
	void onResponse(Handler handler, BaseDataResp resp) {
		// The requestCode lets one handler tell this result apart from others that it receives.
		ConsultResp data = new Gson().fromJson(resp.getSuccess(), ConsultResp.class);
		sendResult(handler, data, requestCode);
	}
}
