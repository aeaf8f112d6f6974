/*
 * POSTs an UpdateUserReq as JSON to the fixed update-user URL during construction. It reports
 * success to a Handler as a null result tagged with requestCode. UpdateUserCallback sends the
 * events back into the task before onResponse runs.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.request.UpdateUserReq;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.util.Logger;

public class UpdateUserTask extends BaseRequest {
	Handler handler;
	private UpdateUserReq updateUserReq;
	private int requestCode;
	boolean showLoading;
	public UpdateUserTask(Context context, Handler handler,
			UpdateUserReq updateUserReq, boolean showLoading,int requestCode) {
		super();
		this.context = context;
		this.handler = handler;
		this.updateUserReq = updateUserReq;
		this.showLoading = showLoading;
		this.requestCode = requestCode;
		// Must follow the assignments, because request serialises updateUserReq and the callback
		// reads showLoading.
		request();

	}
	
	private void request() {
		String param = new Gson().toJson(updateUserReq);
		// The URL and the JSON body are logged together as one string.
		Logger.debug("url:"+ApiUrls.updateUserUrl+param);
		getHttpClient().post(ApiUrls.updateUserUrl, buildHeaders(context), param, new UpdateUserCallback(this));
	}
	
	@Override
	void onResponse(Handler handler, BaseDataResp param) {
		// The response body is not read, and only requestCode reaches the Handler.
		sendResult(handler, null, requestCode);
	}
}
