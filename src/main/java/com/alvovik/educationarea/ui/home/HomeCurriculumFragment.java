/*
 * Home tab list of courses for the current city. It loads the first page when it first becomes
 * visible, and reloads from scratch whenever EduApplication.currentCity differs from the city it
 * last used, through setUserVisibleHint or refreshData. loadCourses requests a page at the tracked
 * offset. handleMessage passes the reply to fillData, which replaces the list on code 1 and
 * appends on code 2, advancing the offset. Code 4 carries a coupon response, and a voucher dialog
 * is shown when its status is 1.
 */
package com.alvovik.educationarea.ui.home;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvovik.educationarea.EduApplication;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.HomeItemAdapter;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.HomeCurriculumRequest;
import com.alvovik.educationarea.business.response.GetConpenResp;
import com.alvovik.educationarea.model.CityObj;
import com.alvovik.educationarea.model.HomeDataObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.BaseFragment;
import com.alvovik.educationarea.ui.dialog.VoucherPushDialog;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.ToastUtils;
import com.alvovik.educationarea.widget.refreshview.XListView;

/**
 * 首页课程
 */
public class HomeCurriculumFragment extends BaseFragment {

    private ImageView backToTopButton;
    private XListView courseListView;
    private HomeItemAdapter courseAdapter;
    private CityObj currentCity;
    private CityObj localCity;
    private boolean isFirstLoad;
    private View headerView;
    private LinearLayout headerContainer;
    HomeDataObj homeData;
    /**
     * Running count of items received. A first page of size 10 sets it to 10, the next page of 10
     * raises it to 20, and a refresh resets it to 0 before requesting.
     */
    private int offset;

    @Override
    public int getContentView() {
        return R.layout.fragment_home_curriculum;
    }

    @Override
    public void initView(View view) {
        courseListView = (XListView) view.findViewById(R.id.alv_list);
        backToTopButton = (ImageView) view.findViewById(R.id.btn_back_to_top);
        ((BaseActivity) getActivity()).onListVewTopButton(courseListView, backToTopButton);
        headerView = View.inflate(getActivity(), R.layout.home_header, null);
        headerContainer = (LinearLayout) headerView.findViewById(R.id.ll_header);
    }

    @Override
    public void initData() {
        // isFirstLoad becomes true only here, so visibility hints arriving before initData skip
        // the first-load branch.
        isFirstLoad = true;
        courseListView.setPullRefreshEnable(true);
        courseListView.setPullLoadEnable(false);
        courseAdapter = new HomeItemAdapter(getActivity(), 2);
        courseListView.addHeaderView(headerView);
        courseListView.setAdapter(courseAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The first visible hint after initData loads once. After that, any hint, visible or not,
        // reloads if the global city no longer matches currentCity.
        if (isVisibleToUser && isFirstLoad) {
            loadCourses(true, true);
            isFirstLoad = false;
        } else if (currentCity == null || currentCity.get_id() != EduApplication.currentCity.get_id()) {
            // 城市有变化
            loadCourses(true, true);
            currentCity = EduApplication.currentCity;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void refreshData(CityObj cityObj) {
        // 城市有变化
        if (currentCity == null || currentCity.get_id() != EduApplication.currentCity.get_id()) {
            loadCourses(true, true);
            currentCity = EduApplication.currentCity;
        }
    }

    void loadCourses(boolean refresh, boolean init) {
        // Does nothing until initData has created the adapter, so calls arriving earlier send no
        // request.
        if (courseAdapter != null) {
            // 获取当前城市
            localCity = EduApplication.locationCity;
            currentCity = EduApplication.currentCity;
            // Both EduApplication.locationCity and currentCity must be non-null here.
            Logger.D("locCityObj" + localCity.getName() + ",id:" + localCity.get_id() + "=|||=" + "curCityObj" + currentCity.getName()
                    + ",id:" + currentCity.get_id());
            courseAdapter.setSelectLocal(currentCity.getName());
            courseAdapter.setNowLocal(localCity.getName());

            int msg_code = 1;
            // Refresh uses code 1 and resets the offset to 0; append uses code 2 with the offset
            // accumulated by fillData.
            if (refresh) {
                msg_code = 1;
                offset = 0;
            } else {
                msg_code = 2;
            }
            // 请求数据
            new HomeCurriculumRequest(getActivity(), handler, ApiUrls.home2Url + currentCity.get_id() + "/"
                    + this.getResources().getInteger(R.integer.list_count) + "/" + offset + "?lat=" + currentCity.getLatitude() + "&lng="
                    + currentCity.getLongitude(), msg_code, init, refresh);
        }
    }

    @Override
    public void initEvent() {
        // 上拉刷新监听
        courseListView.setXListViewListener(new HomeCurriculumRefreshListener(this));
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            fillData((HomeDataObj) msg.obj, true);
            break;
        case 2:
            fillData((HomeDataObj) msg.obj, false);
            break;
        case 4:// 获取优惠券接口返回
            GetConpenResp get_conpen = (GetConpenResp) msg.obj;
            // Only status 1 shows the voucher dialog; other statuses just close the progress
            // dialog.
            if (get_conpen.getStatus() == 1) { // 领取优惠券成功
                VoucherPushDialog vpd = new VoucherPushDialog();
                vpd.show(getChildFragmentManager(), "voucherPushDialog");
            }
            break;
        }
        closeProgressDialog();// 关闭进度框
    }

    private void fillData(HomeDataObj data, boolean reset) {
        if (reset) {
            // A reset keeps the whole response and restarts the offset from this page's size.
            homeData = data;
            offset = data.getSize();
            courseAdapter.getDataList().clear();
        } else {
            offset = offset + data.getSize();
        }
        if (data.getHomeItemObjs() != null) {
            // An empty item list shows the network-unavailable toast and adds nothing. The size
            // check below then leaves pull-to-load disabled, since 0 is fewer than 10.
            if (data.getHomeItemObjs().size() == 0) {
                ToastUtils.toastLong(getActivity(), getString(R.string.network_unavailable));
                courseListView.setPullLoadEnable(true);
            } else {
                courseAdapter.getDataList().addAll(data.getHomeItemObjs());
            }
            if (data.getHomeItemObjs().size() < 10) {
                courseListView.setPullLoadEnable(false);
            } else {
                courseListView.setPullLoadEnable(true);
            }
        }
        // The header becomes visible once any data has arrived, even when the item list was null.
        headerContainer.setVisibility(View.VISIBLE);
        courseListView.aotuRefreshComplete();
        courseAdapter.notifyDataSetChanged();
        closeProgressDialog();
    }

    @Override
    public void failureOperation(Object v) {
        super.failureOperation(v);
        Logger.D("failureOperation:aotuRefreshComplete");
        // Ends the refresh animation after a failed request so the list does not keep spinning.
        courseListView.aotuRefreshComplete();
        closeProgressDialog();

    }

}
