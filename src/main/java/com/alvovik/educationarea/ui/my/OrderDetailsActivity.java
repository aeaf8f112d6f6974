/*
 * Shows one order's details and offers actions that depend on its status: delete, pay, or apply
 * for a refund. The detail is fetched again on every onResume. The order number comes either from
 * the order passed in the intent or from order JSON saved in preferences, depending on the
 * comeFrom extra. The what 2 reply replaces the order field, then showOrder fills the fields and
 * updateActionButtons configures the bottom bar. A new intent resets the source and hides the
 * content until the next reply arrives. The delete reply broadcasts the action that
 * MyOrderActivity listens for and then closes the screen.
 */
package com.alvovik.educationarea.ui.my;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.EmptyResultRequest;
import com.alvovik.educationarea.business.api.MyOrderDetailRequest;
import com.alvovik.educationarea.business.response.CreateOrderResp;
import com.alvovik.educationarea.logic.BroadcastRegistrar;
import com.alvovik.educationarea.logic.CreateFavourableLayout;
import com.alvovik.educationarea.model.MyOrderObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.home.OrderPayActivity;
import com.alvovik.educationarea.ui.home.SevenRefundProtocolActivity;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.DateUtil;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.TextStyleUtil;
import com.alvovik.educationarea.util.ToastUtils;
import com.alvovik.educationarea.widget.RoundAngleImageView;

public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView primaryActionButton, cancelOrderButton, payButton, refundApplyButton;
    private TextView nameText, titleText, origPriceText, priceText, phoneText, periodText, orderNoText, createdTimeText;
    private RoundAngleImageView coverImage;

    private RelativeLayout discountLayout, refundLayout;
    private TextView discountText;

    /**
     * 创建优惠布局文件.
     */
    private LinearLayout favourableContainer;
    private CreateFavourableLayout favourableHelper;

    /**
     * 7日退款协议
     */
    private TextView protocolLink;
    private TextView moneyText;
    private ImageView backButton;

    private BroadcastRegistrar broadcastHelper;
    private RelativeLayout bottomBarLayout;
    private ScrollView contentScroll;

    /**
     * comeFrom selects where the order number comes from: 1 means the intent's order object and 2
     * means the JSON saved in preferences. With any other value, including the default 0, no
     * detail request is sent.
     */
    private int comeFrom;

    boolean paySuccess;

    /**
     * Order data read from preferences when opened with comeFrom 2. It is parsed once per intent
     * and kept for later resumes.
     */
    private CreateOrderResp savedOrderResp = null;
    /**
     * Each what 2 reply replaces this field with the server's object. The delete, pay and refund
     * clicks all use whatever object is held at that moment.
     */
    private MyOrderObj order;

    @Override
    public int getContentView() {
        return R.layout.myorder_details_activity;
    }

    @Override
    public void initView() {

        favourableContainer = (LinearLayout) findViewById(R.id.curriculum_create_favourable_container_layout);
        refundApplyButton = (TextView) findViewById(R.id.refund_apply_btn);

        periodText = (TextView) findViewById(R.id.order_detail_courser_period_text);

        backButton = (ImageView) findViewById(R.id.title_left_backImage);

        coverImage = (RoundAngleImageView) findViewById(R.id.coursedetails_about_cover_image);
        nameText = (TextView) findViewById(R.id.name_text);
        primaryActionButton = (TextView) findViewById(R.id.order_details_payment_text);
        titleText = (TextView) findViewById(R.id.course_details_about_title_text);
        priceText = (TextView) findViewById(R.id.coursedetails_about_content_price_text);
        origPriceText = (TextView) findViewById(R.id.coursedetails_about_orig_price_text);

        discountLayout = (RelativeLayout) findViewById(R.id.order_details_show_discount_layout);
        discountText = (TextView) findViewById(R.id.order_details_show_discount_text);
        // 电话
        phoneText = (TextView) findViewById(R.id.order_details_info_phone_text);
        orderNoText = (TextView) findViewById(R.id.order_details_info_order_number_text);

        createdTimeText = (TextView) findViewById(R.id.order_details_info_create_time_text);

        //7日退款协议连接
        protocolLink = (TextView) findViewById(R.id.seven_refund_protocol_detaile_add_text);

        moneyText = (TextView) findViewById(R.id.order_details_price_text);
        cancelOrderButton = (TextView) findViewById(R.id.order_details_cancel_order_text);
        payButton = (TextView) findViewById(R.id.order_details_payment_online_text);

        refundLayout = (RelativeLayout) findViewById(R.id.phone_info_layout);

        bottomBarLayout = (RelativeLayout) findViewById(R.id.order_details_pay_info_layout);
        contentScroll = (ScrollView) findViewById(R.id.curriculum_fast_order_details_scroll);

        // The tag starts as true. updateActionButtons sets it to false only for unpaid orders
        // (status 1).
        cancelOrderButton.setTag(true);
    }

    @Override
    public void initData() {

        favourableHelper = new CreateFavourableLayout(this);

        registerPayResultReceiver();

        // The extras are read here and again in onNewIntent, and each read clears savedOrderResp.
        readIntentExtras(getIntent());

    }

    private void readIntentExtras(Intent intent) {
        savedOrderResp = null;
        order = (MyOrderObj) intent
                .getSerializableExtra("INTENT_MY_ORDER_OBJ_KEY");
        comeFrom = intent.getIntExtra(
                "INTENT_ORDERDETAIL_IS_COME_ACTIVITY",
                0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Because the request runs on every resume, coming back from the pay or refund screens
        // shows the server's current status.
        loadOrderDetail();
    }

    private void loadOrderDetail() {

        // For example, an intent with comeFrom 1 and an order whose number is N requests
        // orderDetailUrl + N. The reply arrives as what 2.
        switch (comeFrom) {
            case 1:
                // If no order object came with the intent, nothing is requested and the content
                // stays as the layout left it.
                if (order != null) {

                    new MyOrderDetailRequest(OrderDetailsActivity.this,
                            handler, ApiUrls.orderDetailUrl
                            + order.getOrder_no(), 2);
                }
                break;
            case 2:

                // Parsed only on the first resume after each intent. The stored JSON must hold an
                // order number for the request below.
                if (savedOrderResp == null) {
                    Gson gson = new Gson();
                    savedOrderResp = gson
                            .fromJson(AppPreferences.getInstance(
                                    OrderDetailsActivity.this).getString(
                                    "SHARE_ORDER_DATA_KEY"),
                                    CreateOrderResp.class);

                }
                new MyOrderDetailRequest(OrderDetailsActivity.this, handler,
                        ApiUrls.orderDetailUrl + savedOrderResp.getOrder_no(),
                        2);
                break;
        }

    }

    private void showOrder(MyOrderObj myOrderObj) {
        if (myOrderObj != null) {

            // The cover URL is the download base plus the thumbnail id, with a transparent
            // placeholder used until the image loads.
            display(coverImage, this, ApiUrls.fileDownloadUrl
                            + myOrderObj.getCover_thumb_id(),
                    R.drawable.transparent_course_holde_icon, 1);

            nameText.setText(myOrderObj.getName());
            titleText.setText(myOrderObj.getTitle());
            // Any price that parses to zero, such as "0" or "0.00", shows "暂无价格". A non-numeric
            // string makes Float.valueOf throw NumberFormatException.
            if (!TextUtils.isEmpty(myOrderObj.getPrice())
                    && (Float.valueOf(myOrderObj.getPrice()) != 0)) {
                priceText.setText("￥" + myOrderObj.getPrice());
            } else {
                priceText.setText("暂无价格");
            }

            String origPriceEx = getResources().getString(R.string.youhui);
            String origPricePrefix2 = "￥";
            Logger.debug("myOrderObj.getOrig_price():"
                    + myOrderObj.getOrig_price());
            if (!TextUtils.isEmpty(myOrderObj.getOrig_price())
                    && (Float.valueOf(myOrderObj.getOrig_price()) != 0)) {

                // The strikethrough spans the whole string from index 0, including the label and
                // the "￥" sign, not just the number.
                origPriceText.setText(TextStyleUtil.setTextStrikethrough(
                                origPriceEx + origPricePrefix2 + myOrderObj.getOrig_price(), 0,
                                (origPriceEx + origPricePrefix2 + myOrderObj.getOrig_price()).length()
                        )
                );
                origPriceText.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the space of the original-price line in the
                // layout.
                origPriceText.setVisibility(View.INVISIBLE);
            }

            orderNoText.setText(myOrderObj.getOrder_no());

            // The created value is in seconds and is scaled to milliseconds before formatting. For
            // example, 60 becomes 60000 ms, one minute after the epoch.
            createdTimeText.setText(DateUtil.getStringTime(
                    myOrderObj.getCreated() * 1000L, "yyyy-MM-dd HH:mm"));
            // A periods value of "12" shows "课时：12课时". An empty value or "0" hides the line.
            if (!TextUtils.isEmpty(myOrderObj.getPeriods())
                    && !myOrderObj.getPeriods().equals("0")) {

                periodText.setText("课时：" + myOrderObj.getPeriods() + "课时");
                periodText.setVisibility(View.VISIBLE);

            } else {
                periodText.setVisibility(View.INVISIBLE);
            }
            phoneText.setText(myOrderObj.getPhone());

            // The refund info block appears only when allow_refund is exactly 1.
            refundLayout.setVisibility(myOrderObj.getAllow_refund() == 1 ? View.VISIBLE
                    : View.GONE);
            favourableHelper.curriculumCreateFav(myOrderObj.getFavourable(),
                    favourableContainer);
            discountLayout = (RelativeLayout) findViewById(R.id.order_details_show_discount_layout);
            discountText = (TextView) findViewById(R.id.order_details_show_discount_text);

            // The buttons are set after all fields are filled. The scroll view and bottom bar,
            // which onNewIntent hides, are then revealed again.
            updateActionButtons(cancelOrderButton,
                    primaryActionButton, payButton, moneyText, myOrderObj);

            contentScroll.setVisibility(View.VISIBLE);
            bottomBarLayout.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void initEvent() {
        backButton.setOnClickListener(this);

        cancelOrderButton.setOnClickListener(this);
        payButton.setOnClickListener(this);

        protocolLink.setOnClickListener(this);

        // 申请退款
        refundApplyButton.setOnClickListener(this);
    }

    @Override
    protected void handleMessage(Message msg) {

        // The codes mean: 2 is the detail reply, 1 is the reply to the delete request sent by the
        // cancel button, and 3 reloads the detail.
        switch (msg.what) {
            case 2:
                order = (MyOrderObj) msg.obj;
                showOrder(order);
                break;
            case 1:
                // After this reply the screen broadcasts the result action with a success flag of
                // 1, so MyOrderActivity can react, and then finishes.
                paySuccess = true;
                ToastUtils.toastLong(this, getString(R.string.txt_zhifu_success)
                );
                Intent intentRefresh = new Intent(
                        "BROADCAST_WXPAY_RESULT_ACTIVITY");
                intentRefresh.putExtra(
                        "INTENT_WXPAY_ISSUCCESS_KEY",
                        1);
                sendBroadcast(intentRefresh);
                finish();
                break;
            case 3:
                loadOrderDetail();
                break;
        }
        // The progress dialog is closed for every message code, including unknown ones.
        closeProgressDialog();
    }


    @Override
    public void failureOperation(Object obj) {
        super.failureOperation(obj);
        closeProgressDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_backImage:
                finish();
                break;
            case R.id.order_details_cancel_order_text:
                // Sends a delete request for the current order number. Its reply comes back as
                // what 1.
                new EmptyResultRequest(this, handler,
                        ApiUrls.deleteOrderUrl + order.getOrder_no(),
                        1
                );
                break;
            case R.id.order_details_payment_online_text:
                Intent toPayIntent = new Intent(this, OrderPayActivity.class);
                // The pay screen receives come-from 1 and the current order object.
                toPayIntent
                        .putExtra(
                                "INTENT_ORDERPAY_IS_COME_ACTIVITY",
                                1);

                toPayIntent.putExtra("INTENT_MY_ORDER_OBJ_KEY",
                        order);
                startActivity(toPayIntent);
                break;

            case R.id.seven_refund_protocol_detaile_add_text:
                startActivity(new Intent(this, SevenRefundProtocolActivity.class));
                break;

            case R.id.refund_apply_btn:
                // 跳转退款

                Intent toTuiIntent = new Intent(this, RefundActivity.class);
                toTuiIntent.putExtra(
                        "INTENT_MY_ORDER_OBJ_KEY",
                        order);
                // The request code is 1, but onActivityResult only checks the result code.
                startActivityForResult(toTuiIntent, 1);

                break;

        }

    }

    private void updateActionButtons(TextView cancelText,
                                     TextView primaryActionFromButton, TextView payButton,
                                     TextView moneyText, MyOrderObj myOrderObj) {
        // Every control is reset to hidden and the cancel tag to true. Each status then reveals
        // only its own controls, so nothing carries over from the previous status.
        boolean isShowBottomBar = true;
        cancelText.setVisibility(View.GONE);
        primaryActionFromButton.setVisibility(View.GONE);
        payButton.setVisibility(View.GONE);
        moneyText.setVisibility(View.GONE);

        bottomBarLayout.setVisibility(View.VISIBLE);
        cancelText.setTag(true);

        String firstPrice = null;
        String firstMoneyStr = "￥";
        // Statuses 1 and 7 label the amount with orderdetail_money. Statuses 2, 3, 4, 8 and 10 use
        // orderdetail_paid_money.
        switch (myOrderObj.getStatus()) {
            // 未支付
            case 1:
                primaryActionFromButton.setVisibility(View.VISIBLE);
                cancelText.setVisibility(View.VISIBLE);
                moneyText.setVisibility(View.VISIBLE);
                payButton.setVisibility(View.VISIBLE);

                refundApplyButton.setVisibility(View.GONE);
                primaryActionFromButton.setText(R.string.txt_refund_nopay);

                firstPrice = getString(R.string.orderdetail_money);
                firstMoneyStr = firstMoneyStr + myOrderObj.getMoney();
                cancelText.setText(R.string.txt_myorder_details_delect);
                // This is the only status that sets the cancel tag to false.
                cancelText.setTag(false);
                payButton.setText(R.string.text_pay);
                payButton.setSelected(true);
                break;
            case 2:
                primaryActionFromButton.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the cancel slot's space, so the other bottom-bar items do not
                // shift.
                cancelText.setVisibility(View.INVISIBLE);
                moneyText.setVisibility(View.VISIBLE);

                primaryActionFromButton.setText(R.string.txt_refund_ongoing);
                firstPrice = getString(R.string.orderdetail_paid_money);
                firstMoneyStr = firstMoneyStr + myOrderObj.getMoney();
                refundApplyButton.setVisibility(View.VISIBLE);

                break;
            case 3:
                primaryActionFromButton.setVisibility(View.VISIBLE);
                moneyText.setVisibility(View.VISIBLE);
                refundApplyButton.setVisibility(View.GONE);

                primaryActionFromButton
                        .setText(R.string.order_status_checking);
                firstPrice = getString(R.string.orderdetail_paid_money);
                firstMoneyStr = firstMoneyStr + myOrderObj.getMoney();
                break;
            case 4:

                refundApplyButton.setVisibility(View.GONE);
                primaryActionFromButton.setVisibility(View.VISIBLE);
                moneyText.setVisibility(View.VISIBLE);

                primaryActionFromButton.setText(R.string.order_details_check_succeed);
                firstPrice = getString(R.string.orderdetail_paid_money);
                firstMoneyStr = firstMoneyStr + myOrderObj.getMoney();
                break;

            case 7:

                refundApplyButton.setVisibility(View.GONE);
                primaryActionFromButton.setVisibility(View.VISIBLE);
                moneyText.setVisibility(View.VISIBLE);

                primaryActionFromButton.setText(R.string.order_status_ckeck_failure);
                firstPrice = getString(R.string.orderdetail_money);
                firstMoneyStr = firstMoneyStr + myOrderObj.getMoney();
                break;

            case 8:

                refundApplyButton.setVisibility(View.GONE);
                primaryActionFromButton.setVisibility(View.VISIBLE);
                moneyText.setVisibility(View.VISIBLE);

                primaryActionFromButton.setText(R.string.order_status_out_date);
                firstPrice = getString(R.string.orderdetail_paid_money);
                firstMoneyStr = firstMoneyStr + myOrderObj.getMoney();
                break;

            case 10:
                cancelText.setVisibility(View.INVISIBLE);
                moneyText.setVisibility(View.VISIBLE);
                primaryActionFromButton.setVisibility(View.VISIBLE);
                // Status 10 hides the refund button but keeps its space.
                refundApplyButton.setVisibility(View.INVISIBLE);
                primaryActionFromButton.setText(R.string.text_refund_status7);
                firstPrice = getString(R.string.orderdetail_paid_money);
                firstMoneyStr = firstMoneyStr + myOrderObj.getMoney();
                break;
            // For an unknown status the bar is hidden and the money text is skipped. firstPrice
            // stays null in this branch, so the length call below must not run.
            default:
                bottomBarLayout.setVisibility(View.GONE);
                isShowBottomBar = false;
                break;
        }

        if (isShowBottomBar) {
            // Only the amount after the label is coloured red. For example, with a 4-character
            // label and money "99", the text ends in "￥99", which is coloured from index 4 to
            // index 7.
            moneyText.setText(TextStyleUtil.setTextForeground(firstPrice
                            + firstMoneyStr, firstPrice.length(),
                    (firstPrice + firstMoneyStr).length(),
                    getResources().getColor(R.color.red)));
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debug("OrderDetailsActivity_onNewIntent");
        // The content is hidden until the new order's detail arrives. onResume, which Android
        // calls after onNewIntent, sends the request.
        contentScroll.setVisibility(View.INVISIBLE);
        bottomBarLayout.setVisibility(View.INVISIBLE);
        readIntentExtras(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 1 marks the order as status 3 locally, so the buttons change at once.
        // onResume, which runs after this method, then fetches the server's state.
        switch (resultCode) {

            case 1:
                if (order != null) {
                    order.setStatus(3);
                    updateActionButtons(cancelOrderButton,
                            primaryActionButton, payButton, moneyText, order);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The helper is null-checked in case the activity is destroyed before initData registered
        // the receiver.
        if (broadcastHelper != null) {
            broadcastHelper.onDestroy();
        }
        super.onDestroy();
    }

    private void registerPayResultReceiver() {
        // This is the same action this class broadcasts after a delete.
        // OrderDetailsPayResultReceiver receives it.
        broadcastHelper = new BroadcastRegistrar(this,
                new String[]{"BROADCAST_WXPAY_RESULT_ACTIVITY"});
        broadcastHelper
                .setOnMyBroadCastListener(new OrderDetailsPayResultReceiver(this));
    }

}
