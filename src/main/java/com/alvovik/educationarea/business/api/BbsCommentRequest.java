package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.request.BbsReplyReq;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.model.BbsCommObj;
import com.alvovik.educationarea.util.Logger;

/**
 * POST ApiUrls.createReplyUrl: a reply to a post or to a comment. On success the caller gets the
 * comment it built locally (comment) under resultWhat, so it can show it without reloading.
 */
public class BbsCommentRequest extends BaseRequest {
	Handler handler;
	private String url;
	private int resultWhat;
	private BbsReplyReq payload;
	private BbsCommObj comment;

	public BbsCommentRequest(Context context, Handler handler, String url, int resultWhat,
							 BbsReplyReq payload, BbsCommObj comment) {
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.resultWhat = resultWhat;
		this.payload = payload;
		this.comment = comment;
		execute();
	}

	private void execute() {
		Logger.debug("url:" + url);
		String param = new Gson().toJson(payload);
		Logger.debug("param:" + param);
		getHttpClient().post(url, buildHeaders(context), param, new BbsCommentCallback(this));
	}

	@Override
	void onResponse(Handler handler, BaseDataResp dataResp) {
		Logger.debug("onSuccess_getData:" + dataResp.getSuccess());
		sendResult(handler, comment, resultWhat);
	}
}
