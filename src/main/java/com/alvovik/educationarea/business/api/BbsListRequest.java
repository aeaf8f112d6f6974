/*
 * Fetches one page of the user's posts from a url the caller builds, as soon as the object is
 * constructed, through a GET whose events BbsListCallback feeds back into this object. onResponse
 * decodes the success part of the response as a JSON array.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.model.BbsObj;
import com.alvovik.educationarea.util.Logger;

import java.util.ArrayList;

/**
 * GET ApiUrls.myPostsUrl + {limit}/{offset}: a page of the user's own posts. The caller gets an
 * ArrayList&lt;BbsObj&gt; under resultWhat.
 */
public class BbsListRequest extends BaseRequest {
	Handler handler;
	private String url;
	private int resultWhat;

	public BbsListRequest(Context context, Handler handler, String url, int resultWhat) {
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.resultWhat = resultWhat;
		execute();
	}

	private void execute() {
		Logger.debug("url:" + url);
		getHttpClient().get(url, buildHeaders(context), new BbsListCallback(this));
	}

	@Override
	void onResponse(Handler handler, BaseDataResp dataResp) {
		// The anonymous TypeToken subclass keeps the ArrayList<BbsObj> element type at runtime so
		// that Gson builds BbsObj elements; a raw ArrayList.class would lose that type.
		ArrayList<BbsObj> posts = new Gson().fromJson(dataResp.getSuccess(), new TypeToken<ArrayList<BbsObj>>() {
		}.getType());
		sendResult(handler, posts, resultWhat);
	}
}
