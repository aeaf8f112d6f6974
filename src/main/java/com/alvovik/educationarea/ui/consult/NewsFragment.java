/*
 * Shows the paged news list for the application's current city. Nothing loads in initData.
 * onResume fetches the first page when the fragment has no city yet or the current city's id has
 * changed, and the list's refresh listener drives later loads. Responses reach handleMessage as
 * what 1 for a fresh page or 2 for an appended one, and showNews merges them into the adapter.
 */
package com.alvovik.educationarea.ui.consult;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.alvovik.educationarea.EduApplication;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.NewsAdapter;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.NewsListRequest;
import com.alvovik.educationarea.model.CityObj;
import com.alvovik.educationarea.model.NewsItemObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.BaseFragment;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.ToastUtils;
import com.alvovik.educationarea.widget.refreshview.XListView;

import java.util.List;

public class NewsFragment extends BaseFragment{

    private XListView listView;
    private ImageView topButton;

    private NewsAdapter newsAdapter;
    private CityObj city;

    @Override
    public int getContentView() {
        return R.layout.news_list_layout;
    }

    @Override
    public void initView(View parentView) {
        listView = (XListView) parentView.findViewById(R.id.list_view);
        topButton = (ImageView) parentView.findViewById(R.id.top_button);
        listView.setPullLoadEnable(false);
        BaseActivity activity = (BaseActivity) getActivity();
        // The host activity wires the back-to-top button to this list, so the activity must be a
        // BaseActivity.
        activity.onListVewTopButton(listView,topButton);

    }

    @Override
    public void initData() {
        newsAdapter = new NewsAdapter(getActivity(), handler, AppPreferences.getInstance(getActivity()).getString("USER_ID"), true);
        listView.setAdapter(newsAdapter);
    }

    void loadNews(boolean isRefresh, boolean showProgress, int resultWhat) {
        // The offset is 0 on refresh, else the count already held, so with 30 items the URL ends
        // in the limit, then /30. This needs city to be set, which onResume does before the first
        // load.
        int startPoint = isRefresh ? 0 : newsAdapter.getDataList().size();
        new NewsListRequest(getActivity(), handler, ApiUrls.newsUrl + city.get_id() + "/"
                + getResources().getInteger(R.integer.active_limit_max) + "/"
                + startPoint, resultWhat, showProgress);
    }

    @Override
    public void initEvent() {
        listView.setXListViewListener(new NewsFragmentRefreshListener(this));
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                showNews((List<NewsItemObj>) msg.obj, true);
                break;
            case 2:
                showNews((List<NewsItemObj>) msg.obj, false);
                break;
            default:
                break;
        }
    }

    private void showNews(List<NewsItemObj> activeList, boolean isRefresh) {

        // Clearing and notifying at once means an empty refresh still removes the old rows.
        if (isRefresh) {
            newsAdapter.getDataList().clear();
            newsAdapter.notifyDataSetChanged();
        }
        if (activeList == null || activeList.size() == 0) {
            // An empty refresh and an empty next page get different toasts. Load-more is left as
            // it was in this branch.
            ToastUtils.toastLong(getActivity(), isRefresh ? getString(R.string.get_active_zero) : getString(R.string.error_no_more));
        } else {
            newsAdapter.getDataList().addAll(activeList);
            newsAdapter.notifyDataSetChanged();
            // 最后一页不显示加载更多
            if (activeList.size() < 10) {
                listView.setPullLoadEnable(false);
            } else {
                listView.setPullLoadEnable(true);
            }
        }
        listView.aotuRefreshComplete();
        closeProgressDialog();
    }

    @Override
    public void failureOperation(Object tag) {
        super.failureOperation(tag);
        // Stops the refresh or load-more animation after a failed request.
        listView.aotuRefreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.D("NewsFragment_onResume");
        CityObj currentCity = EduApplication.currentCity;
        // Reloading only when the city id changes keeps a return to this tab from refetching the
        // list. The shared current city must not be null here.
        if (city == null || currentCity.get_id() != city.get_id()) {
            city = currentCity;
            loadNews(true, true, 1);
        }
    }
}
