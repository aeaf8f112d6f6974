/*
 * Loads the voucher list with a GET as soon as it is constructed. On server code 1 it posts a
 * List<VoucherObj> under resultWhat; errors come through BaseRequest as what -1 or -2.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.model.VoucherObj;
import com.alvovik.educationarea.util.Logger;

import java.util.List;

public class VoucherListRequest extends BaseRequest {
	Handler handler;
	private String url;
	private int resultWhat;

	public VoucherListRequest(Context context, Handler handler, String url,
			int resultWhat) {
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.resultWhat = resultWhat;
		execute();
	}

	private void execute() {

		Logger.debug("url:" + url);
		getHttpClient().get(url, buildHeaders(context), new VoucherListCallback(this));
	}
	@Override
	void onResponse(Handler handler, BaseDataResp baseDataObj) {
		Gson gson = new Gson();
		// VoucherListType gives Gson the full generic type, so each element becomes a VoucherObj
		// rather than a map.
		List<VoucherObj> data = gson.fromJson(baseDataObj.getSuccess(),new VoucherListType(this).getType());
		sendResult(handler, data, resultWhat);
	}



}
