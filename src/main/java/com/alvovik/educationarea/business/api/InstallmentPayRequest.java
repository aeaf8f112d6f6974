/*
 * Places an installment payment by POSTing a JSON-serialised InstallmentPayReq to the caller's
 * URL. It then parses the success payload as an InstallmentPayResp and passes it to sendResult
 * with the caller's Handler and what code. Construction sends immediately, and
 * InstallmentPayCallback carries events back.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.request.InstallmentPayReq;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.business.response.InstallmentPayResp;
import com.alvovik.educationarea.util.Logger;

public class InstallmentPayRequest extends BaseRequest {
	Handler callbackHandler;
	private String url;
	private int what;
	private InstallmentPayReq installmentPayReq;

	public InstallmentPayRequest(Context context, Handler callbackHandler, String url, int what,
			InstallmentPayReq installmentPayReq) {
		this.context = context;
		this.callbackHandler = callbackHandler;
		this.url = url;
		this.what = what;
		this.installmentPayReq = installmentPayReq;
		sendRequest();
	}

	private void sendRequest() {
		Gson gson = new Gson();
		// The body is the Gson JSON form of installmentPayReq; a null object becomes the literal
		// text null.
		String param = gson.toJson(installmentPayReq);
		Logger.debug("param：" + param);
		Logger.debug("url:" + url);
		this.getHttpClient().post(url, buildHeaders(context), param, new InstallmentPayCallback(this));
	}

	@Override
	void onResponse(Handler callbackHandler, BaseDataResp resp) {
		Gson gson = new Gson();
		InstallmentPayResp installmentPayResp = gson.fromJson(resp.getSuccess(), InstallmentPayResp.class);
		sendResult(callbackHandler, installmentPayResp, what);
	}
}
