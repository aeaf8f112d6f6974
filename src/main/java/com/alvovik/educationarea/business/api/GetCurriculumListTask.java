/*
 * Requests a curriculum list with a GET to the given URL during construction and sends it to a
 * Handler as List<CurriculumObj>. GetCurriculumListCallback routes the lifecycle events back into
 * the task. onResponse parses the success payload with CurriculumListTypeToken and tags it with
 * requestCode.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.model.CurriculumObj;
import com.alvovik.educationarea.util.Logger;

import java.util.List;

public class GetCurriculumListTask extends BaseRequest {
	Handler handler;
	private int requestCode;
	private String url;
	Boolean showLoading;

	public GetCurriculumListTask(Context context, Handler handler, String url,
			int requestCode, Boolean showProgress) {
		super();
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.requestCode = requestCode;
		// showProgress is boxed, so passing null makes the callback's if-check throw on unboxing.
		this.showLoading = showProgress;

		// Must follow the assignments, because the callback reads them.
		request();

	}

	private void request() {
		Logger.debug("url:" + url);
		getHttpClient().get(url, buildHeaders(context),
				new GetCurriculumListCallback(this));
	}

	@Override
	void onResponse(Handler handler, BaseDataResp param) {
		List<CurriculumObj> curriculumObjs = new Gson().fromJson(
				param.getSuccess(), new CurriculumListTypeToken(this).getType());
		sendResult(handler, curriculumObjs, requestCode);
	}

}
