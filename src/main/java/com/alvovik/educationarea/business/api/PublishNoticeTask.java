package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.business.request.PublishNoticeReq;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.util.Logger;
import com.google.gson.Gson;

/**
 * POST the PublishNoticeReq as JSON to the given address (ApiUrls.noticeTaskPublishUrl): saves
 * an edited homework task under its id. The handler gets resultWhat with no payload.
 */
public class PublishNoticeTask extends BaseRequest {
	Handler handler;
	private String url;
	private int resultWhat;
	private PublishNoticeReq publishReq;

	public PublishNoticeTask(Context context, Handler handler, String url, int resultWhat,
			PublishNoticeReq publishReq) {
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.resultWhat = resultWhat;
		this.publishReq = publishReq;
		// The request is sent from the constructor, so all fields must be assigned above.
		execute();
	}

	private void execute() {
		String param = new Gson().toJson(publishReq);
		Logger.debug("url:" + url);
		Logger.debug("param:" + param);
		getHttpClient().post(url, buildHeaders(context), param, new PublishNoticeCallback(this));
	}

	@Override
	void onResponse(Handler handler, BaseDataResp baseDataObj) {
		// Success carries no payload the screen reads: msg.obj is null.
		sendResult(handler, null, resultWhat);
	}
}
