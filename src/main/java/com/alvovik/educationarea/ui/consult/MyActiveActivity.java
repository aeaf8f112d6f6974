/*
 * Lists the activities the signed-in user has applied to, with pull-to-refresh and paged loading,
 * and lets the user cancel an application from a row. Requests post their results to the shared
 * handler as what 1 (refreshed page), 2 (next page) or 3 (cancel done). handleMessage applies each
 * result to the adapter, then shows either the list or the empty layout. Cancelling relies on
 * adapter.position naming the same row both when the request is built and when its success removes
 * the row.
 */
package com.alvovik.educationarea.ui.consult;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.ActiveListAdapter;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.ActiveApplyStatusRequest;
import com.alvovik.educationarea.business.api.ActiveListRefreshRequest;
import com.alvovik.educationarea.model.ActiveObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.dialog.DeleteConfirmCallback;
import com.alvovik.educationarea.util.ToastUtils;
import com.alvovik.educationarea.widget.refreshview.XListView;

import java.util.List;

public class MyActiveActivity extends BaseActivity implements View.OnClickListener,DeleteConfirmCallback {

    ActiveListAdapter adapter;
    private ImageView backButton;
    private XListView listView;
    private RelativeLayout emptyLayout;

    @Override
    public int getContentView() {
        return R.layout.my_active_layout;
    }

    @Override
    public void initView() {
        listView = (XListView) findViewById(R.id.list_view);
        backButton = (ImageView) findViewById(R.id.back_button);
        emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
    }

    @Override
    public void initData() {
        // Load-more stays off until a page of at least 10 items arrives.
        listView.setPullLoadEnable(false);
        adapter = new ActiveListAdapter(this, handler);
        listView.setAdapter(adapter);
        loadActiveList(true, true, 1);
    }

    @Override
    public void initEvent() {
        backButton.setOnClickListener(this);
        listView.setXListViewListener(new MyActiveRefreshListener(this));
        listView.setOnItemClickListener(new MyActiveItemClickListener(this));
        listView.setOnItemLongClickListener(new MyActiveItemLongClickListener(this));
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                showActiveList((List<ActiveObj>) msg.obj, true);
                break;
            case 2:
                showActiveList((List<ActiveObj>) msg.obj, false);
                break;
            case 3:
                // Removes the row at adapter.position, the same index OnDeleteClick used to build
                // the cancel request.
                adapter.getDataList().remove(adapter.position);
                adapter.notifyDataSetChanged();
                closeProgressDialog();
                break;
            default:
                break;
        }
        // Runs after every message, so an empty or emptied list switches to the empty layout.
        if (adapter.getDataList() != null && adapter.getDataList().size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("unchecked")
    private void showActiveList(List<ActiveObj> actives, boolean isRefresh) {
        // A refresh replaces the data and a load-more appends to it. A null page adds nothing and
        // shows no toast, while an empty page shows a toast.
        if (isRefresh) {
            adapter.getDataList().clear();
        }
        if (actives != null) {
            if (actives.size() == 0) {
                ToastUtils.toastLong(this, getString(R.string.get_active_zero));
            } else {
                adapter.getDataList().addAll(actives);
            }
        }
        adapter.notifyDataSetChanged();
        // A page under 10 items is taken as the last one: 7 items turns load-more off, and 10
        // turns it on.
        if (actives == null || actives.size() < 10) {
            listView.setPullLoadEnable(false);
        } else {
            listView.setPullLoadEnable(true);
        }
        listView.aotuRefreshComplete();
        closeProgressDialog();
    }


    void loadActiveList(boolean isRefresh, boolean showProgress, int resultWhat) {
        // A refresh starts at offset 0 and a load-more starts after the rows already held, so with
        // 20 rows the URL ends in the limit, then /20.
        int startPoint = isRefresh ? 0 : adapter.getDataList().size();
        new ActiveListRefreshRequest(this, handler, ApiUrls.myApplyUrl + getResources().getInteger(R.integer.active_limit_max) + "/" + startPoint, resultWhat, showProgress);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void failureOperation(Object tag) {
        super.failureOperation(tag);
        // Also closes the progress dialog, so a failed load or cancel does not leave it showing.
        closeProgressDialog();
    }

    @Override
    public void OnDeleteClick() {
        // Uses the adapter.position set before this confirm callback. Result code 3 makes
        // handleMessage remove that row on success.
        ActiveObj activityObj = (ActiveObj) adapter.getDataList().get(adapter.position);
        new ActiveApplyStatusRequest(this, handler, ApiUrls.activityApplyCancelUrl + activityObj.get_id(), 3);
    }
}
