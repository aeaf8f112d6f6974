/*
 * Loads and pages the event list for the current city into an XListView. loadActives builds the
 * paged request, and replies come back to handleMessage as message 1 to replace the list or
 * message 2 to append to it. showActives then decides whether load-more stays enabled. onResume
 * starts the first load, and ActiveListRefreshListener drives the later ones.
 */
package com.alvovik.educationarea.ui.consult;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.alvovik.educationarea.EduApplication;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.ActiveListAdapter;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.ActiveListRequest;
import com.alvovik.educationarea.model.ActiveObj;
import com.alvovik.educationarea.model.CityObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.BaseFragment;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.ToastUtils;
import com.alvovik.educationarea.widget.refreshview.XListView;

import java.util.List;

/**
 * Lists activities for the city in EduApplication.currentCity. The list reloads from offset 0 whenever that
 * city's id changes.
 */
public class ActiveListFragment extends BaseFragment {
    private XListView listView;
    ActiveListAdapter listAdapter;
    private ImageView topButton;
    private CityObj city;
    private int pageIndex;

    @Override
    public int getContentView() {
        return R.layout.fragment_active_list;
    }

    @Override
    public void initView(View rootView) {
        topButton = (ImageView) rootView.findViewById(R.id.imageview_topbar);
        listView = (XListView) rootView.findViewById(R.id.xlistview);
        // Load-more stays off until a response fills a whole page.
        listView.setPullLoadEnable(false);
        ((BaseActivity) getActivity()).onListVewTopButton(listView, topButton);
    }

    @Override
    public void initData() {
        listAdapter = new ActiveListAdapter(getActivity(), handler);
        listView.setAdapter(listAdapter);

    }

    /**
     * The offset is 0 when resetIndex is true and otherwise the current item count. With page size
     * 10 and 20 items, the URL ends "/cityId/10/20". city must already be set, which onResume does
     * before its first call.
     */
    void loadActives(boolean resetIndex, boolean showRoundProgressDialog, int what) {
        int pageIndex = resetIndex ? 0 : listAdapter.getDataList().size();
        new ActiveListRequest(ActiveListFragment.this.getActivity(), handler, ApiUrls.activitiesUrl + "/" +
                city.get_id() + "/" + getResources().getInteger(R.integer.page_size) + "/" + pageIndex, what, showRoundProgressDialog);
    }

    @Override
    public void initEvent() {
        listView.setXListViewListener(new ActiveListRefreshListener(this));
        listView.setOnItemClickListener(new ActiveItemClickListener(this));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Code 1 is a fresh load that clears the list before adding. Code 2 appends.
                showActives((List<ActiveObj>) msg.obj, true);
                break;

            case 2:
                showActives((List<ActiveObj>) msg.obj, false);
                break;

            default:
                break;
        }

    }

    private void showActives(List<ActiveObj> activeObjs, boolean pullDown) {
        if (pullDown) {
            listAdapter.getDataList().clear();
        }
        if (activeObjs != null && activeObjs.size() != 0) {
            listAdapter.getDataList().addAll(activeObjs);
            listAdapter.notifyDataSetChanged();
            // This threshold is the fixed number 10, not the page_size resource. A reply of 7
            // items turns load-more off, and one of 10 or more turns it on.
            if (activeObjs.size() < 10) {
                listView.setPullLoadEnable(false);
            } else {
                listView.setPullLoadEnable(true);
            }
        } else {
            // An empty or null result shows a toast, and a refresh also shows the cleared list.
            listAdapter.notifyDataSetChanged();
            // A refresh with no results shows no_more_data_tip_msg. An empty load-more shows
            // no_data.
            ToastUtils.toastLong(getActivity(), pullDown ? getString(R.string.no_more_data_tip_msg) : getString(R.string.no_data));
        }
        // The refresh indicator is stopped whether or not data arrived.
        listView.aotuRefreshComplete();
        closeProgressDialog();
    }

    @Override
    public void failureOperation(Object msg) {
        super.failureOperation(msg);
        // A failed request also stops the refresh indicator, so the pull-to-refresh header does
        // not keep spinning.
        listView.aotuRefreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("ActiveListFragment_onResume");
        CityObj cityObj = EduApplication.currentCity;
        // The list reloads with a progress dialog when no city is set yet or the current city's id
        // differs from the stored one. Returning with the same city keeps the list as it is.
        if (city == null || cityObj.get_id() != city.get_id()) {
            this.city = cityObj;
            loadActives(true, true, 1);
        }
    }


}
