/*
 * Reloads the activity list with a GET once constructed. On server code 1 it posts a
 * List<ActiveObj> under resultWhat to the caller's Handler.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.model.ActiveObj;
import com.alvovik.educationarea.util.Logger;

import java.util.List;

public class ActiveListRefreshRequest extends BaseRequest {
	Handler handler;
	private String url;
	private int resultWhat;
	/**
	 * This boxed Boolean is unboxed in ActiveListRefreshCallback's if, so it must not be null or
	 * the start hook throws NullPointerException.
	 */
	Boolean showProgress;

	public ActiveListRefreshRequest(Context context, Handler handler, String url,
			int resultWhat, Boolean showProgress) {
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.resultWhat = resultWhat;
		this.showProgress = showProgress;
		execute();
	}

	private void execute() {

		Logger.debug("url:" + url);
		getHttpClient().get(url, buildHeaders(context), new ActiveListRefreshCallback(this));
	}
	@Override
	void onResponse(Handler handler, BaseDataResp baseDataObj) {
		Gson gson = new Gson();
		// ActiveListRefreshType gives Gson the full list type, so the success JSON text becomes
		// typed ActiveObj elements.
		List<ActiveObj> data = gson.fromJson(baseDataObj.getSuccess(),new ActiveListRefreshType(this).getType());
		sendResult(handler, data, resultWhat);
	}
}
