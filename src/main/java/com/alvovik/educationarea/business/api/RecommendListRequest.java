/*
 * Fetches recommendations with a GET request and parses the success text into a List of
 * RecommendObj. Creating the object fires the call. The callback uses this object's handler and
 * context.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.model.RecommendObj;
import com.alvovik.educationarea.util.Logger;

import java.util.List;

public class RecommendListRequest extends BaseRequest {
	Handler handler;
	private String url;
	private int requestCode;

	public RecommendListRequest(Context context, Handler handler, String url,int requestCode) {
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.requestCode = requestCode;
		// All fields are assigned before execute(), because the callback reads them.
		execute();
	}
	
	private void execute() {
		Logger.debug("url:" + url);
		getHttpClient().get(url, buildHeaders(context),
				new RecommendListCallback(this));
	}
	
	@Override
	void onResponse(Handler handler, BaseDataResp resp) {
		// The token subclass tells Gson the element type, producing RecommendObj entries.
		List<RecommendObj> data = new Gson().fromJson(resp.getSuccess(),new RecommendListToken(this).getType());
		sendResult(handler, data, requestCode);
	}
}
