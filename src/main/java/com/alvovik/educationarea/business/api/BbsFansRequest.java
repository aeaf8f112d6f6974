/*
 * Fetches one page of users from a url the caller builds, as soon as the object is constructed,
 * through a GET whose events BbsFansCallback feeds back into this object. onResponse decodes the
 * success part of the response as a JSON array.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.model.BbsFansObj;
import com.alvovik.educationarea.util.Logger;

import java.util.ArrayList;

/**
 * GET ApiUrls.myFollowerListUrl + {1 = fans, 2 = followed}/{userId}/{limit}/{offset}: a page of
 * users. The caller gets an ArrayList&lt;BbsFansObj&gt; under resultWhat.
 */
public class BbsFansRequest extends BaseRequest {
	Handler handler;
	private String url;
	private int resultWhat;

	public BbsFansRequest(Context context, Handler handler, String url, int resultWhat) {
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.resultWhat = resultWhat;
		execute();
	}

	private void execute() {
		Logger.debug("url:" + url);
		getHttpClient().get(url, buildHeaders(context), new BbsFansCallback(this));
	}

	@Override
	void onResponse(Handler handler, BaseDataResp dataResp) {
		// The anonymous TypeToken subclass keeps the ArrayList<BbsFansObj> element type at
		// runtime, which Gson needs; with a plain ArrayList.class the elements would not be read
		// as BbsFansObj.
		ArrayList<BbsFansObj> users = new Gson().fromJson(dataResp.getSuccess(), new TypeToken<ArrayList<BbsFansObj>>() {
		}.getType());
		sendResult(handler, users, resultWhat);
	}
}
