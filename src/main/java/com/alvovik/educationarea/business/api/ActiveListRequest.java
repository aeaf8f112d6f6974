/*
 * Loads a list of activities with a GET once constructed, optionally posting the start message. On
 * server code 1 it delivers a List<ActiveObj> under resultWhat to the caller's Handler.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.model.ActiveObj;
import com.alvovik.educationarea.util.Logger;

import java.util.List;

public class ActiveListRequest extends BaseRequest {
	Handler handler;
	private String url;
	private int resultWhat;
	/**
	 * Read by ActiveListCallback.onStart to decide whether the start message goes out.
	 */
	boolean showProgress;

	public ActiveListRequest(Context context, Handler handler, String url,
			int resultWhat, boolean showProgress) {
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.resultWhat = resultWhat;
		this.showProgress = showProgress;
		execute();
	}

	private void execute() {

		Logger.debug("url:" + url);
		getHttpClient().get(url, buildHeaders(context), new ActiveListCallback(this));
	}
	@Override
	void onResponse(Handler handler, BaseDataResp baseDataObj) {
		Gson gson = new Gson();
		// ActiveListType supplies the generic list type, so Gson builds ActiveObj elements instead
		// of untyped maps.
		List<ActiveObj> data = gson.fromJson(baseDataObj.getSuccess(),new ActiveListType(this).getType());
		sendResult(handler, data, resultWhat);
	}



}
