/*
 * Shows course results for a keyword passed as INTENT_SEARCH_KEYWORD, with pull-to-refresh and
 * paged load-more. initData runs the first load with a progress flag. loadCurriculum builds the
 * URL from the current city id, user id, row offset and encoded keyword, then starts
 * GetCurriculumListTask. Results reach handleMessage with what 1 to replace the rows or 2 to
 * append them. After each message the page shows either the list or the empty view.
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
import com.alvovik.educationarea.adapter.CurriculumListAdapter;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.GetCurriculumListTask;
import com.alvovik.educationarea.model.CityObj;
import com.alvovik.educationarea.model.CurriculumObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.ToastUtils;
import com.alvovik.educationarea.widget.refreshview.XListView;

import java.util.ArrayList;

public class SearchCurriculumActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backView;
    private TextView titleView;
    private XListView listView;

    /**
     * The adapter also receives the handler.
     */
    CurriculumListAdapter adapter;

    private String keyword;//搜索关键字
    private RelativeLayout closeView;
    private RelativeLayout emptyView;
    private int page;

    @Override
    public int getContentView() {
        return R.layout.activity_search_curriculum;
    }

    @Override
    public void initView() {
        backView = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title);
        listView = (XListView) findViewById(R.id.listView);
        closeView = (RelativeLayout) findViewById(R.id.closeView);
        emptyView = (RelativeLayout) findViewById(R.id.empty_view);
    }

    @Override
    public void initData() {
        listView.setPullRefreshEnable(true);
        // Load-more starts disabled and is switched on only once a page of at least 10 rows
        // arrives.
        listView.setPullLoadEnable(false);

        keyword = getIntent().getStringExtra("INTENT_SEARCH_KEYWORD");
        // The keyword doubles as the page title.
        titleView.setText(keyword);

        adapter = new CurriculumListAdapter(this, handler);
        listView.setAdapter(adapter);
        // The first load is a refresh from offset 0 with the progress flag set.
        loadCurriculum(true, true);
    }

    void loadCurriculum(boolean isRefresh, boolean isShowProgress) {
        // Reads the static current city, which must be non-null, because its id is part of the URL
        // path.
        CityObj city = EduApplication.currentCity;
        int start = isRefresh ? 0 : adapter.getDataList().size();
        // Uri.encode escapes the keyword for the query string, so "a b" is sent as "a%20b". The
        // offset is the number of rows already shown on a load-more, for example 10 after one full
        // page.
        String commUrl = ApiUrls.searchGoodsAltUrl + city.get_id() + "/" + getResources().getInteger(R.integer.userId) + "/" + start + "?keywords=" + Uri.encode(keyword);
        // Message code 1 marks a refresh and 2 an append; the progress flag is passed through to
        // the task.
        new GetCurriculumListTask(this, handler, commUrl, (isRefresh ? 1 : 2), isShowProgress);
    }

    @Override
    public void initEvent() {
        backView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        listView.setXListViewListener(new SearchCurriculumRefreshListener(this));
        listView.setOnItemClickListener(new SearchCurriculumItemClickListener(this));
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ArrayList<CurriculumObj> list = (ArrayList<CurriculumObj>) msg.obj;
                showCurriculum(list, true);
                break;
            case 2:
                ArrayList<CurriculumObj> list2 = (ArrayList<CurriculumObj>) msg.obj;
                showCurriculum(list2, false);
                break;
        }

        // When no rows remain, the list itself is hidden along with showing the empty view.
        closeProgressDialog();
        if (adapter.getDataList() != null && adapter.getDataList().size() > 0) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    private void showCurriculum(ArrayList<CurriculumObj> list, boolean refresh) {
        if (refresh) {
            adapter.getDataList().clear();
            adapter.notifyDataSetChanged();
        }
        if (list == null || list.size() == 0) {
            // An empty refresh reports "no data", and an empty load-more reports "no more data".
            ToastUtils.toastLong(this, refresh ? getString(R.string.none_data) : getString(R.string.none_more_data));
        } else {
            adapter.getDataList().addAll(list);
            adapter.notifyDataSetChanged();
            // A page of fewer than 10 rows is treated as the last one, so 6 rows disable further
            // loading.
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
            // The close area and the back button both just finish the page.
            case R.id.closeView:
                finish();
                break;
        }
    }

    @Override
    public void failureOperation(Object o) {
        super.failureOperation(o);
        // A failed request still stops the pull animation so the list can be pulled again.
        listView.aotuRefreshComplete();
        closeProgressDialog();
    }
}
