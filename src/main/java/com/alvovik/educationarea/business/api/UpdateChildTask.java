/*
 * POSTs an UpdateChildReq as JSON to the fixed child-info URL as soon as the task is built.
 * onResponse parses the success payload into a ChildObj and sends it to the Handler tagged with
 * requestCode. UpdateChildCallback routes the events from the HTTP client back into the task.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.request.UpdateChildReq;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.model.ChildObj;
import com.alvovik.educationarea.util.Logger;

public class UpdateChildTask extends BaseRequest {
	Handler handler;
	private UpdateChildReq updateChildReq;
	private int requestCode;
	boolean showLoading;
	public UpdateChildTask(Context context, Handler handler,
			UpdateChildReq updateChildReq, boolean showLoading,int requestCode) {
		super();
		this.context = context;
		this.handler = handler;
		this.updateChildReq = updateChildReq;
		this.showLoading = showLoading;
		this.requestCode = requestCode;
		// Called after the fields are set, since it serialises updateChildReq and the callback
		// reads showLoading.
		request();

	}
	
	private void request() {
		String param = new Gson().toJson(updateChildReq);
		// The URL and the JSON body are logged together as one string.
		Logger.debug("url:"+ApiUrls.childInfoPostUrl+param);
		getHttpClient().post(ApiUrls.childInfoPostUrl, buildHeaders(context), param, new UpdateChildCallback(this));
	}
	
	@Override
	void onResponse(Handler handler, BaseDataResp param) {
		// The response is read as the child's record in ChildObj form.
		ChildObj childObj = new Gson().fromJson(param.getSuccess(), ChildObj.class);
		sendResult(handler, childObj, requestCode);
	}
}
