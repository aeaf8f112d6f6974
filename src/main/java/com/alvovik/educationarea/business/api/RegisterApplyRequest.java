package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.util.Logger;

/**
 * GET ApiUrls.APPLY_REGISTRATION_URL or CANCEL_REGISTRATION_URL + {id}: registers for an
 * information event or cancels the registration. The handler gets the new status as an Integer
 * (0 not registered) under resultWhat.
 */
public class RegisterApplyRequest extends BaseRequest {
	Handler handler;
	private String url;
	private int resultWhat;
	/**
	 * Read by RegisterApplyCallback.onStart. False keeps the handler from receiving the start
	 * message.
	 */
	boolean showProgress;

	public RegisterApplyRequest(Context context, Handler handler, String url,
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
		getHttpClient().get(url, buildHeaders(context), new RegisterApplyCallback(this));
	}

	@Override
	void onResponse(Handler handler, BaseDataResp baseDataObj) {
		// The payload is the bare status number; an empty one counts as not registered.
		String status = baseDataObj.getSuccess();
		int value = 0;
		if (status != null && status.trim().length() > 0) {
			value = (int) Double.parseDouble(status.trim());
		}
		sendResult(handler, Integer.valueOf(value), resultWhat);
	}
}
