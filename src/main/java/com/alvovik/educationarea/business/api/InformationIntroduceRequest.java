package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.business.response.EducaIntroResp;
import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.util.Logger;

/**
 * GET ApiUrls.ORGANIZATION_INTRO_URL + {organization user id}: the organization with its
 * ads, activities and hot comments. The handler gets the EducaIntroResp under resultWhat.
 */
public class InformationIntroduceRequest extends BaseRequest {
	Handler handler;
	private String url;
	private int resultWhat;
	/**
	 * Read by InformationIntroduceCallback.onStart. False keeps the handler from receiving the start
	 * message.
	 */
	boolean showProgress;

	public InformationIntroduceRequest(Context context, Handler handler, String url,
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
		getHttpClient().get(url, buildHeaders(context), new InformationIntroduceCallback(this));
	}

	@Override
	void onResponse(Handler handler, BaseDataResp baseDataObj) {
		EducaIntroResp data = new Gson().fromJson(baseDataObj.getSuccess(), EducaIntroResp.class);
		sendResult(handler, data, resultWhat);
	}
}
