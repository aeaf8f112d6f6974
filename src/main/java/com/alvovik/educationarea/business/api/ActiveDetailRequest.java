/*
 * Fetches an activity detail by GET as soon as it is constructed. When the server answers with
 * code 1, it posts the parsed ActiveDetailResp under resultWhat to the caller's Handler.
 * ActiveDetailCallback carries the reply back into BaseRequest, whose dispatchResponse chooses
 * between onResponse and the error path.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.ActiveDetailResp;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.util.Logger;

public class ActiveDetailRequest extends BaseRequest {
	Handler handler;
	private String url;
	private int resultWhat;

	public ActiveDetailRequest(Context context, Handler handler, String url,
			int resultWhat) {
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.resultWhat = resultWhat;
		execute();
	}

	private void execute() {

		Logger.debug("url:" + url);
		getHttpClient().get(url, buildHeaders(context), new ActiveDetailCallback(this));
	}

	@Override
	void onResponse(Handler handler, BaseDataResp baseDataObj) {
		Gson gson = new Gson();
		// getSuccess holds the JSON text of the envelope's success field.
		ActiveDetailResp data = gson.fromJson(baseDataObj.getSuccess(), ActiveDetailResp.class);
		sendResult(handler, data, resultWhat);
	}
}
