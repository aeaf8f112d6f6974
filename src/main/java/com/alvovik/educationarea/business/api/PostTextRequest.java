/*
 * Posts a caller-supplied text body to the fixed reset-password URL, then hands back the
 * response's success text unparsed. Construction sends the request. The callback reads handler,
 * context and showProgress from this object.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.util.Logger;

public class PostTextRequest extends BaseRequest {
	Handler handler;
	boolean showProgress;
	private int requestCode;
	private String body;
	/**
	 * The simple class name prefixes the log lines here and in PostTextCallback.
	 */
	public static final String TAG = PostTextRequest.class.getSimpleName();

	public PostTextRequest(Context context, Handler handler, String body, boolean showProgress,int requestCode) {
		this.context = context;
		this.handler = handler;
		this.body = body;
		this.showProgress = showProgress;
		this.requestCode = requestCode;
		execute();
	}

	private void execute() {

		Logger.debug(TAG+":url:" + ApiUrls.resetPasswordUrl + body.toString());
		// The endpoint is fixed by ApiUrls, so this class always posts to the reset-password URL
		// whatever body it is given.
		getHttpClient().post(ApiUrls.resetPasswordUrl, buildHeaders(context),body,
				new PostTextCallback(this));
		
	}
	
	@Override
	void onResponse(Handler handler, BaseDataResp resp) {
		// No Gson step is used; the handler receives the success string exactly as it arrived.
		sendResult(handler,resp.getSuccess(), requestCode);
	}
}
