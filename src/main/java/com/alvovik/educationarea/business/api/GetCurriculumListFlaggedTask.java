/*
 * Fetches a curriculum list with a GET to a URL the caller supplies, starting during construction.
 * It delivers the result as List<CurriculumObj> to a Handler. GetCurriculumListFlaggedCallback
 * sends the events back into the task, and onResponse parses the success payload with Gson and
 * tags it with requestCode.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.model.CurriculumObj;
import com.alvovik.educationarea.util.Logger;

import java.util.List;

public class GetCurriculumListFlaggedTask extends BaseRequest {
	Handler handler;
	private int requestCode;
	private String url;
	boolean showLoading;
	public GetCurriculumListFlaggedTask(Context context, Handler handler, String url, int requestCode,
			boolean showLoading) {
		super();
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.requestCode = requestCode;
		this.showLoading = showLoading;
		// Called after all fields are assigned, because the callback reads handler and showLoading
		// once the request starts.
		request();
	}

	private void request() {
		Logger.debug("url:" + url);
		getHttpClient().get(url, buildHeaders(context), new GetCurriculumListFlaggedCallback(this));
	}
	@Override
	void onResponse(Handler handler, BaseDataResp param) {
		List<CurriculumObj> curriculumObjs;
		curriculumObjs = new Gson().fromJson(
				param.getSuccess(), new CurriculumListFlaggedTypeToken(this).getType());
		sendResult(handler, curriculumObjs, requestCode);
	}

}
