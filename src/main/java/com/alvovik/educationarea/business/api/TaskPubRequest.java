package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.model.NoticeObj;
import com.alvovik.educationarea.util.Logger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * GET ApiUrls.teacherTaskListUrl or studentTaskListUrl + {userId}/{limit}/{offset}/2: a page of
 * homework tasks. The handler gets an ArrayList of NoticeObj under resultWhat. No start message
 * is sent, since the list shows its own refresh state.
 */
public class TaskPubRequest extends BaseRequest {
	Handler handler;
	private String url;
	private int resultWhat;

	public TaskPubRequest(Context context, Handler handler, String url, int resultWhat) {
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.resultWhat = resultWhat;
		// The request is sent from the constructor, so all fields must be assigned above.
		execute();
	}

	private void execute() {
		Logger.debug("url:" + url);
		getHttpClient().get(url, buildHeaders(context), new TaskPubCallback(this));
	}

	@Override
	void onResponse(Handler handler, BaseDataResp baseDataObj) {
		ArrayList<NoticeObj> data = new Gson().fromJson(baseDataObj.getSuccess(),
				new TypeToken<ArrayList<NoticeObj>>() { }.getType());
		sendResult(handler, data, resultWhat);
	}
}
