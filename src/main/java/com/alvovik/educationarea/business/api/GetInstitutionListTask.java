/*
 * Requests an institution list with a GET to the given URL during construction and returns it to a
 * Handler as List<InstitutionObj>. GetInstitutionListCallback feeds the events back into the task,
 * and onResponse parses the success payload through InstitutionListTypeToken and tags it with
 * requestCode.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.model.InstitutionObj;
import com.alvovik.educationarea.util.Logger;

import java.util.List;

public class GetInstitutionListTask extends BaseRequest {
	Handler handler;
	private int requestCode;
	private String url;
	Boolean showLoading;

	public GetInstitutionListTask(Context context, Handler handler, String url,
			int requestCode, Boolean showProgress) {
		super();
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.requestCode = requestCode;
		// showProgress must not be null, since the callback unboxes it in onStart.
		this.showLoading = showProgress;

		request();

	}

	private void request() {
		Logger.debug("url:" + url);
		getHttpClient().get(url, buildHeaders(context),
				new GetInstitutionListCallback(this));
	}

	@Override
	void onResponse(Handler handler, BaseDataResp param) {
		List<InstitutionObj> curriculumObjs;
		curriculumObjs = new Gson().fromJson(
				param.getSuccess(), new InstitutionListTypeToken(this).getType());
		sendResult(handler, curriculumObjs, requestCode);
	}

}
