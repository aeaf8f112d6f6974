/*
 * Shows one of two discounted-course lists, chosen by an intent extra and fetched as a single
 * unpaged list for the city the user selected. initData sets up the adapter and calls loadData.
 * loadData builds the request URL from the application's city fields and, for type 2, the stored
 * customer ids. The request answers through handleMessage, which replaces the list via showResult.
 * For type 2 the ids of the returned items are written back to the application object, where later
 * loads and other screens can read them. Pull-to-load-more stays off because each load replaces
 * the whole list.
 */
package com.alvovik.educationarea.ui.home;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.EduApplication;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.HomeOffSaleCurriculumAdapter;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.HomeSpecialListRequest;
import com.alvovik.educationarea.model.CityObj;
import com.alvovik.educationarea.model.HomeSpecialObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.widget.refreshview.XListView;

import java.util.List;

/**
 *错过再等一年的特价专题
 */
public class HomeOffSaleCurriculumActivity extends BaseActivity implements View.OnClickListener {

	private XListView listView;
	private RelativeLayout emptyLayout;
	HomeOffSaleCurriculumAdapter adapter;

	private ImageView backButton;
	private TextView titleText;
	private int pageNumber = 1; // 记录页码

	/**
	 * Read from "INTENT_HOME_CURRICULUM" and defaults to 2; it picks the title and decides whether
	 * ids are sent and saved.
	 */
	private int curriculumType; // 特价课程种类
	private CityObj nowCity;
	private CityObj selectCity;
	private String customerIds;

	@Override
	public int getContentView() {
		return R.layout.activity_home_off_sale_curriculum;
	}

	@Override
	public void initView() {

		backButton = (ImageView) findViewById(R.id.btn_head_back);
		listView = (XListView) findViewById(R.id.list);
		emptyLayout = (RelativeLayout) findViewById(R.id.layout_empty);
		titleText = (TextView) findViewById(R.id.tv_head_title);
	}

	@Override
	public void initData() {
		listView.setPullLoadEnable(false);
		showProgressDialog();
		adapter = new HomeOffSaleCurriculumAdapter(this);
		curriculumType = getIntent().getIntExtra("INTENT_HOME_CURRICULUM", 2);
		// Only types 2 and 3 set a title; any other value keeps the layout's default title.
		if (curriculumType == 2) {
			titleText.setText(getString(R.string.txt_curriculum_class_3));
		} else if (curriculumType == 3) {
			titleText.setText(getString(R.string.txt_curriculum_class_4));
		}
		listView.setAdapter(adapter);
		loadData(true);
	}

	private void readCities() {
		nowCity = EduApplication.locationCity;
		selectCity = EduApplication.currentCity;
	}

	/**
	 * 加载特价课程列表
	 * 
	 * @param refresh
	 */
	final void loadData(boolean refresh) {
		// Cities are re-read on every load, so a city change made elsewhere is picked up by the
		// next refresh.
		readCities();
		customerIds = ((EduApplication) this.getApplicationContext())
				.getNewcustomer();
		// Turns null into an empty string; without it the concatenation below would send the
		// literal text "null" as the ids value.
		customerIds = (customerIds != null && !customerIds.equals("")) ? customerIds : "";
		adapter.setNowLocal(nowCity.getName());
		adapter.setSelectLocal(selectCity.getName());
		// Example: type 2 gives favourableBoardUrl + "2?city=<id>&lat=<lat>&lng=<lng>&ids=<ids>",
		// while type 3 ends after lng.
		String commUrl = ApiUrls.favourableBoardUrl
				+ curriculumType
				+ "?city="
				+ selectCity.get_id()
				+ "&lat="
				+ selectCity.getLatitude()
				+ "&lng="
				+ selectCity.getLongitude()
				+ ((curriculumType == 2) ? ("&ids=" + customerIds) : "");
		Logger.debug("commUrl:" + commUrl);
		// The request reports back through handler with what 1 for a refresh and 2 otherwise.
		new HomeSpecialListRequest(this, handler, commUrl,
				refresh ? 1 : 2);
	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(new OffSaleCurriculumClickListener(this));
		listView.setXListViewListener(new OffSaleRefreshListener(this));

	}

	@Override
	protected void handleMessage(Message msg) {
		// Only what 1 fills the list; any other code skips to closing the dialog and updating the
		// empty view.
		switch (msg.what) {
		case 1:// 更新数据
			showResult((List<HomeSpecialObj>) msg.obj, true);
			break;
		default:
			break;
		}

		closeProgressDialog();
		/** 加载空界面 **/
		if (adapter.getDataList() != null && adapter.getDataList().size() > 0) {
			emptyLayout.setVisibility(View.GONE);
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Replaces the list rather than appending, since the whole list comes from one request.
	 */
	private void showResult(List<HomeSpecialObj> dataList, boolean isRefresh) {

		if (curriculumType == 2) {
			saveOffSaleIds(dataList);
		}
		adapter.getDataList().clear();
		adapter.getDataList().addAll(dataList);
		adapter.notifyDataSetChanged();
		listView.aotuRefreshComplete();
		closeProgressDialog();
	}
	
	/**保存特价课程的ID*/
	private void saveOffSaleIds(List<HomeSpecialObj> dataList){
		// Joins ids with commas and no trailing comma, e.g. ids a, b, c give "a,b,c"; an empty
		// list stores "".
		StringBuilder sb2 = new StringBuilder();
		for (int i = 0; i < dataList.size(); i++) {
			sb2.append(dataList.get(i).get_id());
			if (i  < dataList.size() -1)
			sb2.append(",");
		}
		((EduApplication) this.getApplicationContext()).setOffSaleID(sb2
				.toString());
		Logger.debug("保存的ID" + sb2.toString());
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_head_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void failureOperation(Object o) {
		super.failureOperation(o);
		// Stops the pull-to-refresh indicator so the list can be pulled again after a failed
		// request.
		listView.aotuRefreshComplete();
		closeProgressDialog();
	}
}
