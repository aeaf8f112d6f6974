/*
 * Lists new-customer courses for the city chosen on the home screen. initData shows a progress
 * dialog and calls loadData, which builds a query from the selected city's id and coordinates plus
 * the off-sale ids held in EduApplication. A message 1 reply replaces the list and writes the
 * returned course ids back into EduApplication. Every message closes the dialog and shows or hides
 * the empty view.
 */
package com.alvovik.educationarea.ui.home;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvovik.educationarea.EduApplication;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.HomeNewCustomerAdapter;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.NewCustomerRequest;
import com.alvovik.educationarea.business.request.NewCustomerReq;
import com.alvovik.educationarea.model.CityObj;
import com.alvovik.educationarea.model.HomeSpecialObj;
import com.alvovik.educationarea.model.IntentRecommendObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.widget.refreshview.XListView;

import java.util.List;

public class HomeNewCustomerActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private XListView listView;
    HomeNewCustomerAdapter adapter;
    private RelativeLayout emptyLayout;
    private int pageIndex = 1;

    @Override
    public int getContentView() {
        return R.layout.activity_home_new_customer;
    }

    @Override
    public void initView() {
        backButton = (ImageView) findViewById(R.id.img_header_left);
        listView = (XListView) findViewById(R.id.lsv_list);
        emptyLayout = (RelativeLayout) findViewById(R.id.rly_empty);
    }

    @Override
    public void initData() {
        // Load-more is switched off, and nothing here switches it back on.
        listView.setPullLoadEnable(false);
        showProgressDialog();
        // getSerializableExtra gives null when the caller set no INTENT_TYPE_ID_PRE_LIST extra.
        recommendObj = (IntentRecommendObj) getIntent().getSerializableExtra("INTENT_TYPE_ID_PRE_LIST");
        adapter = new HomeNewCustomerAdapter(this);
        listView.setAdapter(adapter);
        loadData(true);
    }

    private CityObj nowCity;
    private CityObj selectedCity;

    private void readCities() {
        nowCity = EduApplication.locationCity;
        selectedCity = EduApplication.currentCity;
    }

    private String offSaleIds;

    final void loadData(boolean isFirstLoad) {
        readCities();
        offSaleIds = ((EduApplication) getApplicationContext()).getOffSaleID();
        // A null id string becomes empty, so the ids parameter is sent blank rather than as the
        // text null.
        offSaleIds = offSaleIds == null || offSaleIds.equals("") ? "" : offSaleIds;
        adapter.setNowLocal(nowCity.getName());
        adapter.setSelectLocal(selectedCity.getName());
        // The query carries the city id, latitude, longitude and the comma list of off-sale ids.
        String commUrl = ApiUrls.getCodeUrl + "?city=" + selectedCity.get_id() + "&lat=" + selectedCity.getLatitude() + "&lng="
                + selectedCity.getLongitude() + "&ids=" + offSaleIds;
        Logger.debug("commUrl:" + commUrl);
        // Sends what code 1 on the first load and 2 otherwise; handleMessage binds data only for
        // code 1.
        new NewCustomerRequest(HomeNewCustomerActivity.this, handler, commUrl, isFirstLoad ? 1 : 2);
    }

    @Override
    public void initEvent() {
        backButton.setOnClickListener(this);
        listView.setOnItemClickListener(new NewCustomerCurriculumClickListener(this));
        listView.setXListViewListener(new NewCustomerRefreshListener(this));
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                handleData((NewCustomerReq) msg.obj, true);
                break;
        }
        // Runs for every message, so the dialog closes and the empty view appears whenever the
        // adapter holds no rows.
        closeProgressDialog();
        if (adapter.getDataList() != null && adapter.getDataList().size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    int newCustomerFlag;

    private void handleData(NewCustomerReq response, boolean isClear) {
        // The is_new value is kept in newCustomerFlag and also passed to the adapter.
        newCustomerFlag = response.getIs_new();
        saveCustomerIds(response.getData());
        // The list is replaced, not appended to.
        adapter.getDataList().clear();
        adapter.getDataList().addAll(response.getData());
        adapter.setIs_frist(response.getIs_new());
        adapter.notifyDataSetChanged();
        listView.aotuRefreshComplete();
        closeProgressDialog();
    }

    /**
     * 保存新客特惠的课
     */
    private void saveCustomerIds(List<HomeSpecialObj> data) {
        // Joins the ids with commas and no trailing separator: ids 5, 8 and 9 give 5,8,9, and an
        // empty list stores an empty string.
        StringBuilder newCustomerIds = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            newCustomerIds.append(data.get(i).get_id());
            if (i < data.size() - 1) {
                newCustomerIds.append(",");
            }
        }
        ((EduApplication) getApplicationContext()).setNewcustomer(newCustomerIds.toString());
        Logger.debug("保存的ID" + newCustomerIds.toString());
    }

    private IntentRecommendObj recommendObj;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_header_left:
                finish();
                break;
        }
    }

    @Override
    public void failureOperation(Object obj) {
        super.failureOperation(obj);
        // Stops the refresh animation and the dialog after a failed request.
        listView.aotuRefreshComplete();
        closeProgressDialog();
    }

    @Override
    public void loginSuccess() {
        // After a login the list starts an automatic XListView refresh.
        listView.aotuRefresh();
    }
}
