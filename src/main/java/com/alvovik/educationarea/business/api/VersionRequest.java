/*
 * Checks for a newer app version by calling a fixed URL from ApiUrls, then parses the success text
 * into a VersionResp. Constructing the object sends the request. The callback reads showProgress
 * and handler from this object.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.business.response.VersionResp;
import com.alvovik.educationarea.util.Logger;

public class VersionRequest extends BaseRequest {
	Handler handler;
	boolean showProgress;
	private int requestCode;

	/**
	 * No URL parameter is taken, because the endpoint is fixed to ApiUrls.checkNewVersionUrl.
	 */
	public VersionRequest(Context context, Handler handler, boolean showProgress,int requestCode) {
		this.context = context;
		this.handler = handler;
		this.showProgress = showProgress;
		this.requestCode = requestCode;
		execute();
	}
	
	private void execute() {
		Logger.debug("http:" + ApiUrls.checkNewVersionUrl);
		getHttpClient().get(ApiUrls.checkNewVersionUrl, buildHeaders(context),
				new VersionCallback(this));
	}
	
	@Override
	void onResponse(Handler handler, BaseDataResp resp) {
		// The parsed version data goes to the handler tagged with the caller's requestCode.
		VersionResp data = new Gson().fromJson(resp.getSuccess(), VersionResp.class);
		sendResult(handler, data, requestCode);
	}
}
