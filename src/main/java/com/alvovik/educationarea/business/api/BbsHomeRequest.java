package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.business.response.BbsHomeResp;
import com.alvovik.educationarea.util.Logger;

/**
 * GET ApiUrls.postsUrl + {userId, 0 = everyone}/{limit}/{offset}: a page of forum posts with the
 * header data (user, ads). The caller gets a BbsHomeResp under resultWhat.
 */
public class BbsHomeRequest extends BaseRequest {
	Handler handler;
	private String url;
	private int resultWhat;

	public BbsHomeRequest(Context context, Handler handler, String url, int resultWhat) {
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.resultWhat = resultWhat;
		// Sent from here, so the fields above must be set first.
		execute();
	}

	private void execute() {
		Logger.debug("url:" + url);
		getHttpClient().get(url, buildHeaders(context), new BbsHomeCallback(this));
	}

	@Override
	void onResponse(Handler handler, BaseDataResp dataResp) {
		BbsHomeResp resp = new Gson().fromJson(dataResp.getSuccess(), BbsHomeResp.class);
		sendResult(handler, resp, resultWhat);
	}
}
