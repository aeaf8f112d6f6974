/*
 * Lists recommended goods for a category or an ad item passed in through the intent, with
 * pull-to-refresh and paged load-more. loadRecommend builds the request URL from the item id, user
 * id, row offset and the selected city's id and coordinates, then starts a RecommendListRequest.
 * Results come back to handleMessage with what 1 for a refresh and 2 for an appended page.
 * showRecommend merges those rows into the adapter, and handleMessage then swaps in the empty view
 * when no rows remain. Both cities are read again from the application object on every load.
 */
package com.alvovik.educationarea.ui.home;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvovik.educationarea.EduApplication;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.RecommendAdapter;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.RecommendListRequest;
import com.alvovik.educationarea.model.CityObj;
import com.alvovik.educationarea.model.IntentRecommendObj;
import com.alvovik.educationarea.model.RecommendObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.ToastUtils;
import com.alvovik.educationarea.widget.refreshview.XListView;

import java.util.ArrayList;

public class RecommendActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backView;
    private XListView listView;

    RecommendAdapter adapter;
    private int page = 1;

    /**
     * Read from the INTENT_TYPE_ID_PRE_LIST extra in initData. loadRecommend dereferences it, so
     * the extra must be present.
     */
    private IntentRecommendObj intentData;
    private CityObj nowCity, selectedCity;
    private String keyword;
    private RelativeLayout emptyView;

    @Override
    public int getContentView() {
        return R.layout.activity_recommend;
    }

    @Override
    public void initView() {
        backView = (ImageView) findViewById(R.id.back);
        listView = (XListView) findViewById(R.id.listView);
        emptyView = (RelativeLayout) findViewById(R.id.empty_view);
    }

    @Override
    public void initData() {
        // Load-more stays disabled until a page of at least 10 rows arrives.
        listView.setPullLoadEnable(false);
        intentData = (IntentRecommendObj) getIntent().getSerializableExtra("INTENT_TYPE_ID_PRE_LIST");
        adapter = new RecommendAdapter(this);
        listView.setAdapter(adapter);
        // initData sends no request itself; this only starts the list's own refresh.
        listView.aotuRefresh();
    }

    /**
     * Package-private so same-package listeners can call it. It uses offset paging: a refresh
     * requests from 0, and a load-more requests from the number of rows already shown, so 20
     * loaded rows give start=20. The message code passed on is 1 for a refresh and 2 for an
     * append.
     */
    void loadRecommend(boolean isRefresh) {
        // Must run first, because the URL and appendLocation read selectedCity and nowCity.
        loadCities();
        int start = isRefresh ? 0 : adapter.getDataList().size();
        String commUrl;
        // entries opened from an ad use the activity goods list instead of the classify list
        if (intentData.isFromAd == 0) {
            commUrl = ApiUrls.goodsClassifyListUrl + intentData.getId() + "/" + getResources().getInteger(R.integer.userId) + "/" + start + "?city=" + selectedCity.get_id();
        } else {
            commUrl = ApiUrls.findGoodsListByActivityUrl + intentData.getId() + "/" + getResources().getInteger(R.integer.userId) + "/" + start + "?city=" + selectedCity.get_id();
        }
        // appendLocation runs twice, once for the log and once for the request. Each call also
        // pushes the city names into the adapter again.
        Logger.debug("commUrl:" + appendLocation(commUrl));
        new RecommendListRequest(this, handler, appendLocation(commUrl), (isRefresh ? 1 : 2));
    }

    private void loadCities() {
        nowCity = ((EduApplication) getApplication()).locationCity;
        selectedCity = ((EduApplication) getApplication()).currentCity;
    }

    /**
     * Expects commUrl to already hold a '?' query, and adds the selected city's latitude and
     * longitude after it. As a side effect it gives the adapter the located city name and the
     * selected city name.
     */
    private String appendLocation(String commUrl) {
        adapter.setNowLocal(nowCity.getName());
        adapter.setSelectLocal(selectedCity.getName());
        return commUrl + "&lat=" + selectedCity.getLatitude()
                + "&lng=" + selectedCity.getLongitude();
    }

    @Override
    public void initEvent() {
        backView.setOnClickListener(this);
        listView.setXListViewListener(new RecommendRefreshListener(this));
        listView.setOnItemClickListener(new RecommendItemClickListener(this));
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // what 1 is a refresh result that replaces the list, and what 2 is a further page
                // appended below it.
                ArrayList<RecommendObj> list = (ArrayList<RecommendObj>) msg.obj;
                showRecommend(list, true);
                break;
            case 2:
                ArrayList<RecommendObj> list2 = (ArrayList<RecommendObj>) msg.obj;
                showRecommend(list2, false);
                break;
        }
        // Runs after every message, so the empty view follows the adapter's final row count.
        closeProgressDialog();
        if (adapter.getDataList() != null && adapter.getDataList().size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void showRecommend(ArrayList<RecommendObj> list, boolean refresh) {
        if (refresh) {
            adapter.getDataList().clear();
            adapter.notifyDataSetChanged();
        }
        // An empty result shows "no data" on a refresh and "no more data" on a load-more, and
        // leaves the load-more setting as it was.
        if (list == null || list.size() == 0) {
            ToastUtils.toastLong(this, refresh ? getString(R.string.none_data) : getString(R.string.none_more_data));
        } else {
            adapter.getDataList().addAll(list);
            adapter.notifyDataSetChanged();
            // A short page counts as the last one: 7 rows disable load-more, while 10 rows keep it
            // enabled for the next offset.
            if (list.size() < 10) {
                listView.setPullLoadEnable(false);
            } else {
                listView.setPullLoadEnable(true);
            }
        }

        // Ends the pull animation in every case, including an empty result.
        listView.aotuRefreshComplete();
        closeProgressDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void failureOperation(Object o) {
        super.failureOperation(o);
        // On a failed request, stops the pull animation and closes the dialog so the list does not
        // stay in its loading state.
        listView.aotuRefreshComplete();
        closeProgressDialog();
    }

}
