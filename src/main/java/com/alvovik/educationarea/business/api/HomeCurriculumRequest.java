/*
 * Loads home-screen course data with a GET and flattens the HomeCurriculumResp into a single
 * HomeDataObj item list, which it passes to sendResult with the caller's Handler and what code.
 * The constructor sends at once, and HomeCurriculumCallback routes the outcome back.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.business.response.HomeCurriculumResp;
import com.alvovik.educationarea.model.HomeDataObj;
import com.alvovik.educationarea.model.HomeGoodTypeObj;
import com.alvovik.educationarea.model.HomeGoodsObj;
import com.alvovik.educationarea.model.HomeItemObj;
import com.alvovik.educationarea.model.HomeShopsObj;
import com.alvovik.educationarea.util.Logger;

import java.util.ArrayList;

public class HomeCurriculumRequest extends BaseRequest {
	Handler callbackHandler;
	private String url;
	private int what;
	private boolean cacheFlag;
	private boolean showCategories;

	public HomeCurriculumRequest(Context context, Handler callbackHandler, String url, int what, boolean cacheFlag,
			boolean showCategories) {
		this.context = context;
		this.callbackHandler = callbackHandler;
		this.url = url;
		this.what = what;
		this.cacheFlag = cacheFlag;
		this.showCategories = showCategories;
		sendRequest();
	}

	private void sendRequest() {
		Logger.debug("url:" + url);
		this.getHttpClient().get(url, buildHeaders(context), new HomeCurriculumCallback(this));
	}

	@Override
	void onResponse(Handler callbackHandler, BaseDataResp resp) {

		Gson gson = new Gson();
		HomeCurriculumResp homeCurriculumResp = gson.fromJson(resp.getSuccess(), HomeCurriculumResp.class);
		HomeDataObj dataObj = toHomeData(homeCurriculumResp);
		sendResult(callbackHandler, dataObj, what);
	}

	/**
	 * Each HomeItemObj gets a type code: 0 for goods types, 1 for shops, 2 for goods, and 3 for
	 * one entry built from the code alone. With showCategories the order is all 0s, then 1s, then
	 * the single 3, then the 2s; without it only 2s. Example: 2 goods types, 1 shop and 5 goods
	 * give 9 items when true and 5 when false. Any null list from the response throws
	 * NullPointerException in its for-each.
	 */
	private HomeDataObj toHomeData(HomeCurriculumResp homeCurriculumResp) {
		HomeDataObj dataObj = new HomeDataObj();

		ArrayList<HomeItemObj> homeItemObjs = new ArrayList<HomeItemObj>();
		if (showCategories) {
			for (HomeGoodTypeObj obj : homeCurriculumResp.getGoods_type()) {
				HomeItemObj itemObj = new HomeItemObj(0, obj.getType_id(), obj.getName(),
						obj.getCover());
				homeItemObjs.add(itemObj);
			}

			for (HomeShopsObj obj : homeCurriculumResp.getShops()) {
				HomeItemObj itemObj = new HomeItemObj(1, obj.getCompany_id(), obj.getName(),
						obj.getGoods());
				homeItemObjs.add(itemObj);
			}
			homeItemObjs.add(new HomeItemObj(3));
		}

		// Size counts goods only, never the type-0, type-1 or type-3 entries, so it can differ
		// from the list length.
		dataObj.setSize(homeCurriculumResp.getGoods().size());
		for (HomeGoodsObj obj : homeCurriculumResp.getGoods()) {
			HomeItemObj itemObj = new HomeItemObj(2, obj.get_id(), obj.getCover_ad_id(),
					obj.getDistance());
			homeItemObjs.add(itemObj);
		}

		dataObj.setHomeItemObjs(homeItemObjs);

		return dataObj;
	}
}
