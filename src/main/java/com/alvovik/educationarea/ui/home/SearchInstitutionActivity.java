/*
 * Shows institution results for a keyword passed as INTENT_SEARCH_KEYWORD, with pull-to-refresh
 * and paged load-more. loadInstitutions reads the located and selected cities from static
 * application fields and gives both names to the adapter. It then builds a URL carrying the
 * selected city's id and coordinates, the user id, the row offset and the encoded keyword, and
 * starts GetInstitutionListTask. Results reach handleMessage with what 1 to replace or 2 to
 * append. The page then shows either the list or the empty view.
 */
package com.alvovik.educationarea.ui.home;

import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.EduApplication;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.InstitutionAdapter;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.GetInstitutionListTask;
import com.alvovik.educationarea.model.CityObj;
import com.alvovik.educationarea.model.InstitutionObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.ToastUtils;
import com.alvovik.educationarea.widget.refreshview.XListView;

import java.util.ArrayList;

public class SearchInstitutionActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backView;
    private TextView titleView;
    private XListView listView;
    private RelativeLayout closeView;
    private RelativeLayout emptyView;

    InstitutionAdapter adapter;

    private String keyword;//搜索关键字
    private int page;
    private CityObj nowCity, selectedCity;

    @Override
    public int getContentView() {
        return R.layout.activity_search_institution;
    }

    @Override
    public void initView() {
        backView = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title);
        listView = (XListView) findViewById(R.id.listView);
        closeView = (RelativeLayout) findViewById(R.id.closeView);
        emptyView = (RelativeLayout) findViewById(R.id.empty_view);


        // Pull behaviour is configured here in initView, before any adapter is set.
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
    }

    @Override
    public void initData() {
        page = AppPreferences.getInstance(this).getInt("SHARE_LOCATION_CODE");
        // The keyword also becomes the page title.
        keyword = getIntent().getStringExtra("INTENT_SEARCH_KEYWORD");
        titleView.setText(keyword);
        adapter = new InstitutionAdapter(this);
        listView.setAdapter(adapter);
        // The first load is a refresh from offset 0 with the progress flag set.
        loadInstitutions(true, true);
    }

    /**
     * Both static cities must be non-null, because loadInstitutions reads their names, id and
     * coordinates.
     */
    private void loadCities() {
        nowCity = EduApplication.locationCity;
        selectedCity = EduApplication.currentCity;
    }

    void loadInstitutions(boolean isRefresh, boolean isShowProgress) {
        loadCities();
        int start = isRefresh ? 0 : adapter.getDataList().size();
        // The adapter receives the city names again before every request, so a city change in the
        // application shows up on the next load.
        adapter.setNowLocal(nowCity.getName());
        adapter.setSelectLocal(selectedCity.getName());
        // Path order is city id, latitude, longitude, user id, then offset. The query fixes area
        // to -1 and type, level and price to 0, so the only filter varied here is the keyword.
        String commUrl = ApiUrls.searchShopsV2Url + selectedCity.get_id() + "/"
                + selectedCity.getLatitude() + "/" + selectedCity.getLongitude() + "/"
                + getResources().getInteger(R.integer.userId) + "/" + start
                + "?keywords=" + Uri.encode(keyword) + "&area=-1&type=0&level=0&price=0";
        // Message code 1 marks a refresh and 2 an append.
        new GetInstitutionListTask(this, handler, commUrl, (isRefresh ? 1 : 2), isShowProgress);
    }

    @Override
    public void initEvent() {
        backView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        listView.setXListViewListener(new SearchInstitutionRefreshListener(this));
        listView.setOnItemClickListener(new SearchInstitutionItemClickListener(this));
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ArrayList<InstitutionObj> list = (ArrayList<InstitutionObj>) msg.obj;
                showInstitutions(list, true);
                break;
            case 2:
                ArrayList<InstitutionObj> list2 = (ArrayList<InstitutionObj>) msg.obj;
                showInstitutions(list2, false);
                break;
        }

        // Also closes the dialog for message codes other than 1 and 2.
        closeProgressDialog();

        // With no rows, the list is hidden and the empty view is shown in its place.
        if (adapter.getDataList() != null && adapter.getDataList().size() > 0) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    private void showInstitutions(ArrayList<InstitutionObj> list, boolean refresh) {
        if (refresh) {
            adapter.getDataList().clear();
            adapter.notifyDataSetChanged();
        }
        if (list == null || list.size() == 0) {
            // An empty refresh shows "no data", and an empty further page shows "no more data".
            ToastUtils.toastLong(this, refresh ? getString(R.string.none_data) : getString(R.string.none_more_data));
        } else {
            adapter.getDataList().addAll(list);
            adapter.notifyDataSetChanged();
            // Fewer than 10 rows count as the final page, so 4 rows disable load-more and 10 rows
            // keep it on.
            if (list.size() < 10) {
                listView.setPullLoadEnable(false);
            } else {
                listView.setPullLoadEnable(true);
            }
        }

        listView.aotuRefreshComplete();
        closeProgressDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.closeView:
                finish();
                break;
        }
    }

    @Override
    public void failureOperation(Object o) {
        super.failureOperation(o);
        // Stops the pull animation after a failure so the user can retry by pulling.
        listView.aotuRefreshComplete();
        closeProgressDialog();
    }
}
