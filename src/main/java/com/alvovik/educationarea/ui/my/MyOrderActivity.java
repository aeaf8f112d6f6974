/*
 * Shows the signed-in user's orders in a pull-to-refresh list that is filtered by one of three
 * status tabs. The tab clicks, the refresh listener and handleMessage all route through
 * requestOrders. requestOrders asks for a page at an offset under the current statusFilter.
 * Replies come back on the shared handler: what 1 is a first page and replaces the rows and
 * totals, what 2 is a further page and is appended. The broadcast helper is created in initData
 * and must be released in onDestroy.
 */
package com.alvovik.educationarea.ui.my;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.MyOrderAdapter;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.MyOrderRequest;
import com.alvovik.educationarea.business.response.MyOrderResp;
import com.alvovik.educationarea.logic.BroadcastRegistrar;
import com.alvovik.educationarea.model.MyOrderObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.TextStyleUtil;
import com.alvovik.educationarea.util.ToastUtils;
import com.alvovik.educationarea.widget.refreshview.XListView;

import java.util.ArrayList;

public class MyOrderActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;

    private LinearLayout tabRefundLayout, tabAllLayout, tabPaidLayout;
    private ImageView tabRefundIcon, tabAllIcon, tabPaidIcon;
    private TextView totalCountText, paidCountText, unpaidCountText;
    private RelativeLayout emptyLayout;
    protected XListView orderListView;
    protected MyOrderAdapter orderAdapter;

    /**
     * selectedTab only records the last tab tapped. statusFilter is the value that goes into
     * request URLs, and switchTab changes it only when the tap picks a different tab. Both start
     * at 1, so the "all" tab is the one highlighted in initData.
     */
    private int selectedTab = 1;
    private int statusFilter = 1;

    private BroadcastRegistrar broadcastHelper;

    @Override
    public int getContentView() {
        return R.layout.myoreder_activity;
    }

    @Override
    public void initView() {

        backButton = (ImageView) findViewById(R.id.title_left_backImage);

        tabAllLayout = (LinearLayout) findViewById(R.id.tab_all_click_Layout);
        tabAllIcon = (ImageView) findViewById(R.id.tab_all_click_icon);
        totalCountText = (TextView) findViewById(R.id.tab_all_text);

        tabPaidLayout = (LinearLayout) findViewById(R.id.tab_paid_click_Layout);
        tabPaidIcon = (ImageView) findViewById(R.id.tab_paid_click_icon);
        paidCountText = (TextView) findViewById(R.id.tab_paid_text);

        tabRefundLayout = (LinearLayout) findViewById(R.id.tab_refund_click_Layout);
        tabRefundIcon = (ImageView) findViewById(R.id.tab_refund_click_icon);
        unpaidCountText = (TextView) findViewById(R.id.tab_refund_text);

        orderListView = (XListView) findViewById(R.id.my_order_listview);

        emptyLayout = (RelativeLayout) findViewById(R.id.empty_infoLayout);

        // Pull-to-load stays off until populateOrders sees a full page of at least 10 rows.
        orderListView.setPullRefreshEnable(true);
        orderListView.setPullLoadEnable(false);
    }

    @Override
    public void initData() {

        // The receiver is registered before the first load so that it listens for the whole life
        // of the screen; onDestroy releases it.
        registerPayResultReceiver();

        setTabSelected(selectedTab, true);

        // The adapter is given this activity's handler, which is the same handler the order
        // requests reply on.
        orderAdapter = new MyOrderAdapter(this, handler);

        orderListView.setAdapter(orderAdapter);

        // Starts a refresh from code. No request is sent directly from this method.
        orderListView.aotuRefresh();
    }

    @Override
    public void initEvent() {

        backButton.setOnClickListener(this);

        tabAllLayout.setOnClickListener(this);
        tabPaidLayout.setOnClickListener(this);
        tabRefundLayout.setOnClickListener(this);

        orderListView.setXListViewListener(new MyOrderRefreshListener(this));

        orderListView
                .setOnItemClickListener(new MyOrderItemClickListener(this));
    }

    /**
     * 检测是否为空,显示占位图片
     *
     * @param show
     */
    private void showEmptyView(boolean show) {
        if (show) {
            emptyLayout.setVisibility(View.VISIBLE);
            orderListView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            orderListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        // The message codes match requestOrders: 1 is the first page (it also carries the tab
        // totals), 2 is a following page, and 3 reloads from offset 0.
        switch (msg.what) {
            case 1:
                MyOrderResp response = (MyOrderResp) msg.obj;
                showOrderTotals(response.getTotals());
                populateOrders(response.getResult(), true);
                break;
            case 2:
                populateOrders(((MyOrderResp) msg.obj).getResult(), false);
                break;
            case 3:
                requestOrders(true, false);
                break;
        }

    }

    private void populateOrders(ArrayList<MyOrderObj> myOrderList,
                                boolean isRefresh) {
        // Only an empty first page swaps in the placeholder. An empty load-more keeps the list
        // visible with the rows it already holds.
        if (myOrderList == null || myOrderList.size() == 0) {
            showEmptyView(isRefresh);
        } else {
            showEmptyView(false);
        }
        // The rows are cleared before adding, so a refresh replaces the list instead of appending
        // to it.
        if (isRefresh) {
            orderAdapter.getDataList().clear();
            orderAdapter.notifyDataSetChanged();
        }
        if (myOrderList != null && myOrderList.size() != 0) {
            orderAdapter.getDataList().addAll(myOrderList);
            orderAdapter.notifyDataSetChanged();
            // The fixed threshold of 10 decides whether more pages may exist. For example, a reply
            // of 7 rows turns load-more off. A reply of exactly 10 rows leaves it on, and if the
            // next call then returns nothing, the toast says there is no more data.
            if (myOrderList.size() < 10) {
                orderListView.setPullLoadEnable(false);
            } else {
                orderListView.setPullLoadEnable(true);
            }
        } else {
            ToastUtils.toastLong(this, isRefresh ? getString(R.string.no_content)
                    : getString(R.string.no_more_data)
            );
        }
        // The refresh or load animation and the progress dialog are ended in every branch,
        // including the empty one.
        orderListView.aotuRefreshComplete();
        closeProgressDialog();
    }

    @Override
    public void failureOperation(Object obj) {
        super.failureOperation(obj);
        // After the base class handles the error, the list's refresh state is ended so the header
        // is not left spinning.
        orderListView.aotuRefreshComplete();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_backImage:
                finish();
                break;
            case R.id.tab_all_click_Layout:
                // The values 1, 2 and 4 are used directly as the status filter in the order URL.
                // There is no tab with value 3.
                selectedTab = 1;
                switchTab(1);
                break;
            case R.id.tab_paid_click_Layout:
                selectedTab = 2;
                switchTab(2);
                break;
            case R.id.tab_refund_click_Layout:
                selectedTab = 4;
                switchTab(4);
                break;
        }
    }


    /**
     * 数量显示
     *
     * @param countsArray
     */
    protected void showOrderTotals(int[] countsArray) {
        // Fewer than three counts leaves all three labels unchanged. Only the "(n)" suffix is
        // coloured gray: for a total of 12 the text is "全部订单(12)", and the colour runs from index
        // 4 to index 8.
        if (countsArray != null && countsArray.length >= 3) {
            String countStr = "(" + countsArray[0] + ")";
            totalCountText.setText(TextStyleUtil.setTextForeground(
                    "全部订单" + countStr,
                    "全部订单".length(),
                    countStr.length() + "全部订单".length(),
                    getResources().getColor(R.color.font_gray)));
            Logger.debug("fullorderstart + fullorderend全部订单" + countStr);
            countStr = "(" + countsArray[1] + ")";
            paidCountText
                    .setText(TextStyleUtil.setTextForeground(
                            "已支付" + countStr,
                            "已支付".length(),
                            "已支付".length()
                                    + countStr.length(), getResources()
                                    .getColor(R.color.font_gray)));
            countStr = "(" + countsArray[2] + ")";
            unpaidCountText.setText(TextStyleUtil.setTextForeground(
                    "待支付" + countStr, "待支付"
                            .length(), "待支付".length()
                            + countStr.length(), getResources().getColor(
                            R.color.font_gray)));
        }
    }


    /**
     * 切换tab
     *
     * @param tab
     */

    private void switchTab(int tab) {
        // Tapping the tab that is already active does nothing. Otherwise the highlight moves, the
        // old rows are dropped and load-more is disabled. A refresh then runs under the new
        // filter.
        if (tab != statusFilter) {
            setTabSelected(statusFilter, false);
            setTabSelected(tab, true);
            statusFilter = tab;
            orderAdapter.getDataList().clear();
            orderAdapter.notifyDataSetChanged();
            orderListView.setPullLoadEnable(false);
            orderListView.aotuRefresh();
        }
    }

    private void setTabSelected(int selected, boolean action) {
        switch (selected) {
            case 1:
                tabAllIcon.setSelected(action);
                break;
            case 2:
                tabPaidIcon.setSelected(action);
                break;
            case 4:
                tabRefundIcon.setSelected(action);
                break;
        }
    }

    /**
     * 订单请求接口
     *
     * @param isStart true:刷新,false:加载更多
     * @param isLogin
     */
    void requestOrders(boolean isStart, boolean isLogin) {
        // The URL path is filter/pageCount/offset. A refresh always uses offset 0 and reply code
        // 1. Load-more uses the number of rows already shown, so with filter 2 and 20 rows the
        // path ends in 2/<pagecount>/20, with reply code 2.
        if (isStart) {
            new MyOrderRequest(this, handler,
                    ApiUrls.myOrdersUrl + statusFilter + "/"
                            + getResources().getInteger(R.integer.pagecount)
                            + "/0", 1);
        } else {
            new MyOrderRequest(this, handler,
                    ApiUrls.myOrdersUrl + statusFilter + "/"
                            + getResources().getInteger(R.integer.pagecount)
                            + "/" + orderAdapter.getDataList().size(),
                    2);
        }
    }

    @Override
    protected void onDestroy() {
        if (broadcastHelper != null) {
            broadcastHelper.onDestroy();
        }
        super.onDestroy();
    }

    private void registerPayResultReceiver() {
        // OrderDetailsActivity sends this same action after its what 1 reply, with a success extra
        // of 1.
        broadcastHelper = new BroadcastRegistrar(this,
                new String[]{"BROADCAST_WXPAY_RESULT_ACTIVITY"});
        broadcastHelper
                .setOnMyBroadCastListener(new MyOrderPayResultReceiver(this));
    }

    @Override
    public void onTokenInvalid() {
        orderListView.aotuRefreshComplete();
        // The refresh state is ended at once. MyOrderTokenInvalidTask runs 500 ms later on the
        // list view's thread.
        orderListView.postDelayed(new MyOrderTokenInvalidTask(this), 500L);

    }

    @Override
    public void loginSuccess() {
        // After a successful login the list reloads through the same refresh path used at
        // start-up.
        orderListView.aotuRefresh();
    }
}
