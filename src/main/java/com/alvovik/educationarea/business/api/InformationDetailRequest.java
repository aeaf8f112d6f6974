package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.business.request.Information;
import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.util.Logger;

/**
 * GET ApiUrls.INFORMATION_DETAIL_URL + {id}: one information event. The handler gets the
 * Information under resultWhat.
 */
public class InformationDetailRequest extends BaseRequest {
	Handler handler;
	private String url;
	private int resultWhat;
	/**
	 * Read by InformationDetailCallback.onStart. False keeps the handler from receiving the start
	 * message.
	 */
	boolean showProgress;

	public InformationDetailRequest(Context context, Handler handler, String url,
			boolean showProgress, int resultWhat) {
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.showProgress = showProgress;
		this.resultWhat = resultWhat;
		// The request is sent from the constructor, so all fields must be assigned above.
		execute();
	}

	private void execute() {
		Logger.debug("url:" + url);
		getHttpClient().get(url, buildHeaders(context), new InformationDetailCallback(this));
	}

	@Override
	void onResponse(Handler handler, BaseDataResp baseDataObj) {
		Information data = new Gson().fromJson(baseDataObj.getSuccess(), Information.class);
		sendResult(handler, data, resultWhat);
	}
}
