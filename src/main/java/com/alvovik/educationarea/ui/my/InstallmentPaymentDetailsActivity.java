/*
 * Shows the details of one installment order and lets the user pay its current period. The order
 * id comes either from an Installment passed in the intent or from order JSON stored in
 * preferences, chosen by the source flag. Each onResume requests the details, and the reply,
 * handled as message 2, fills the views and keeps the InstallmentsObj for later. Tapping the pay
 * button sends a pay request built from that kept object; its reply, message 4, either opens
 * OrderPayActivity with a MyOrderObj or shows a status toast. onNewIntent hides the content and
 * rereads the extras, so the next resume loads the new order.
 */
package com.alvovik.educationarea.ui.my;

import android.content.Intent;
import android.graphics.Color;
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
import com.alvovik.educationarea.business.api.InstallmentPayRequest;
import com.alvovik.educationarea.business.api.InstallmentsRequest;
import com.alvovik.educationarea.business.request.InstallmentPayReq;
import com.alvovik.educationarea.business.response.CreateOrderResp;
import com.alvovik.educationarea.business.response.InstallmentPayResp;
import com.alvovik.educationarea.logic.CreateFavourableLayout;
import com.alvovik.educationarea.model.Installment;
import com.alvovik.educationarea.model.InstallmentPaymentObj;
import com.alvovik.educationarea.model.InstallmentsObj;
import com.alvovik.educationarea.model.MyOrderObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.home.OrderPayActivity;
import com.alvovik.educationarea.ui.home.SevenRefundProtocolActivity;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.DateUtil;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.ToastUtils;
import com.alvovik.educationarea.util.TextStyleUtil;
import com.alvovik.educationarea.widget.RoundAngleImageView;

/**
 *分期支付、分期换购详情页面
 */

public class InstallmentPaymentDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**分期支付对象*/
    private Installment installment;
    /**分期支付、分期换购对象   */
    private InstallmentsObj installmentsObj;
    /**来源页面标识*/
    private int sourceFlag;
    /**返回控件*/
    private ImageView backButton;
    /**封面图片*/
    private RoundAngleImageView coverImage;
    /**用户名*/
    private TextView nameText;
    /**付款状态*/
    private TextView statusText;
    /**订单标题*/
    private TextView titleText;
    /**订单金额*/
    private TextView priceText;
    /**原价*/
    private TextView originalPriceText;
    /**课时显示(如果有课时的话显示出来，没有的话就不显示)*/
    private TextView periodsText;
    /**优惠显示线性布局*/
    private LinearLayout favourableContainer;
    /**详细信息和......布局*/
    private RelativeLayout detailLayout;
    /**隐藏/显示按钮*/
    private TextView toggleText;
    /**备注*/
    private TextView remarkText;
    /**电话*/
    private TextView phoneText;
    /**订单编号*/
    private TextView orderNoText;
    /**创建时间*/
    private TextView createdTimeText;
    /**信息显示布局*/
    private RelativeLayout contentLayout;
    /**滚动布局*/
    private ScrollView contentScrollView;
    /**分期逾期费*/
    private TextView lateFeesText;
    /**分期开始时间*/
    private TextView startTimeText;
    private TextView ordinaryText;
    /**分期支付金额*/
    private TextView installmentAmountText;
    /**分期支付状态*/
    private TextView payButton;
    /**7天退款协议*/
    private TextView refundProtocolText;
    /**拨打*/
    private RelativeLayout callLayout;
    /**拨打电话*/
    private TextView contactText;
    /**根据优惠信息创建显示*/
    private CreateFavourableLayout favourableLayout;
    /**订单对象（从选择支付方式页面过来）*/
    private CreateOrderResp createOrderResp = null;

    @Override
    public int getContentView() {
        // Every id looked up in initView must exist in this layout, or findViewById returns null
        // for it.
        return R.layout.activity_installment_payment_details;
    }

    @Override
    public void initView() {
        favourableContainer = (LinearLayout) findViewById(R.id.settlement_context);
        lateFeesText = (TextView) findViewById(R.id.my_installment_late_fees_text);
        ordinaryText = (TextView) findViewById(R.id.favourable_ordinary);
        startTimeText = (TextView) findViewById(R.id.my_installment_start_time_text);
        contactText = (TextView) findViewById(R.id.contact);
        periodsText = (TextView) findViewById(R.id.order_details_lesson_num);
        backButton = (ImageView) findViewById(R.id.back);//返回按钮
        coverImage = (RoundAngleImageView) findViewById(R.id.order_cover);//封面
        nameText = (TextView) findViewById(R.id.order_name);//用户名称
        statusText = (TextView) findViewById(R.id.order_status);//付款状态
        titleText = (TextView) findViewById(R.id.order_title);//订单标题
        priceText = (TextView) findViewById(R.id.order_price);//订单金额
        originalPriceText = (TextView) findViewById(R.id.order_orig_price);//原始价格
        detailLayout = (RelativeLayout) findViewById(R.id.order_detail_layout);//详细信息和......布局
        remarkText = (TextView) findViewById(R.id.order_detail_remark);//备注信息
        phoneText = (TextView) findViewById(R.id.order_info_phone);//电话信息
        orderNoText = (TextView) findViewById(R.id.order_info_no);//订单编号
        createdTimeText = (TextView) findViewById(R.id.order_info_created_time);//创建时间
        refundProtocolText = (TextView) findViewById(R.id.refund_protocol_text);//七天无忧退款协议
        installmentAmountText = (TextView) findViewById(R.id.order_payment_details_money);//分期支付金额显示
        payButton = (TextView) findViewById(R.id.click_payment_text);//点击付款按钮
        callLayout = (RelativeLayout) findViewById(R.id.callLayout);
        toggleText = (TextView) findViewById(R.id.order_detail_more);//隐藏/显示按钮
        contentLayout = (RelativeLayout) findViewById(R.id.order_detail_content_layout);//信息框
        contentScrollView = (ScrollView) findViewById(R.id.order_detail_scroll);//滚动布局
        // The toggle's tag starts as Boolean true, marking the details block as shown.
        toggleText.setTag(true);//显示
    }

    @Override
    public void initData() {
        // Created once here because showInstallmentDetails uses it to build the discount rows on
        // every load.
        favourableLayout =new CreateFavourableLayout(this);
        // Extras are read once at start from the launching intent; onNewIntent repeats this for
        // later intents.
        readIntentExtras(getIntent());
    }

    /**
     * 读取Intent参数
     * @param intent
     */
    private void readIntentExtras(Intent intent) {
        // Becomes null when the extra is absent; loadInstallmentData then skips the request for
        // flag 1, and the pay flow falls back to createOrderResp for the order id.
        installment = (Installment) intent.getSerializableExtra("INTENT_INSTALLMENT_PAYMENT_OBJ_KEY");
        // Defaults to 0 when missing, and 0 matches no case in loadInstallmentData, so no detail
        // request is sent.
        sourceFlag = intent.getIntExtra("INTENT_ORDERDETAIL_IS_COME_ACTIVITY",0);
        Logger.debug("InstallmentPaymentDetailsActivity_is_orderDetailCome:" + sourceFlag);
    }

    /**
     * 初始化列表数据
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the payment screen refetches the details and
        // shows the updated payment status.
        loadInstallmentData();

    }

    /**
     * 根据来源页面加载分期详情
     */
    private void loadInstallmentData() {
        // Flag 1 takes the order id from the Installment extra, flag 2 takes it from the order
        // JSON saved under SHARE_ORDER_DATA_KEY, and any other flag does nothing.
        switch (sourceFlag) {
            case 1:
                if (installment != null) {
                    // The id is appended straight to the detail URL; the trailing 2 is the same
                    // what value that handleMessage treats as loaded details, where the object is
                    // stored and rendered.
                    new InstallmentsRequest(this, handler,
                            ApiUrls.installmentsDetailUrl + installment.get_id(), 2);
                }
                break;
            case 2:
                Logger.debug("InstallmentPaymentDetailsActivity_createOrderResp:" + createOrderResp);
                // The order is read from preferences once and then kept. onNewIntent resets it, so
                // a new intent reads the stored order again.
                if (createOrderResp == null) {
                    // Gson turns the saved JSON string back into a CreateOrderResp.
                    createOrderResp = new Gson().fromJson(AppPreferences.getInstance(this).getString("SHARE_ORDER_DATA_KEY"), CreateOrderResp.class);
                }
                Logger.debug("InstallmentPaymentDetailsActivity_createOrderResp:" + createOrderResp);
                Logger.debug("InstallmentPaymentDetailsActivity_createOrderResp:" + createOrderResp.getInstallmentOrderId());

                // Same detail request as flag 1, with the installment order id of the stored order
                // appended to the URL.
                new InstallmentsRequest(this, handler,
                        ApiUrls.installmentsDetailUrl + createOrderResp.getInstallmentOrderId(), 2);
                break;
            default:
                break;
        }
    }

    /**
     * 更新ui数据
     */
    private void showInstallmentDetails(InstallmentsObj detailObj) {
        // A null detail object leaves every view unchanged, including the hidden state of the
        // content.
        if (detailObj != null) {
            // The cover URL is the download URL plus the thumbnail id, with the default course
            // icon as placeholder.
            display(coverImage, this,
                    ApiUrls.fileDownloadUrl + detailObj.getCover_thumb_id(), R.mipmap.icon_course_default, 1);
            nameText.setText(detailObj.getName());//用户名称
            titleText.setText(detailObj.getTitle());//订单标题
            // The price text is parsed as a float, so "0" and "0.00" both count as no price and
            // show the no-price label, as does an empty or null string.
            if (!TextUtils.isEmpty(detailObj.getPrice()) && Float.valueOf(detailObj.getPrice()) != 0.0f) {
                priceText.setText("￥" + detailObj.getPrice());
            } else {
                priceText.setText("暂无价格");
            }
            String stringOrig = getResources().getString(R.string.order_orig_price);
            // Built before the check, so it reads "￥null" for a null original price, but it is
            // only shown when the check below passes.
            String orderOrig = "￥" + detailObj.getOrig_price();
            Logger.debug("myOrderObj.getOrig_price():" + detailObj.getOrig_price());
            if (!TextUtils.isEmpty(detailObj.getOrig_price()) && Float.valueOf(detailObj.getOrig_price()) != 0) {
                // The strikethrough runs from 0 to the full length of label plus price; with a
                // 3-character label and "￥99" it covers characters 0 to 6.
                originalPriceText.setText(TextStyleUtil.setTextStrikethrough(stringOrig + orderOrig, 0, (stringOrig + orderOrig).length()));
                originalPriceText.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift
                // when there is no original price.
                originalPriceText.setVisibility(View.INVISIBLE);
            }
            orderNoText.setText(detailObj.getOrder_no());//订单编号
            // The created time is in seconds; the cast to long binds before the multiplication by
            // 1000, so the millisecond value is computed as a long.
            createdTimeText.setText(DateUtil.getStringTime((long)detailObj.getCreated() * 1000,"yyyy-MM-dd HH:mm"));
            // An empty period count or exactly "0" hides the lesson line; for "12" the text reads
            // 课时：12课时.
            if (!TextUtils.isEmpty(detailObj.getPeriods()) && !detailObj.getPeriods().equals("0")) {
                periodsText.setText("课时："+detailObj.getPeriods()+"课时");
                periodsText.setVisibility(View.VISIBLE);
            }else{
                periodsText.setVisibility(View.INVISIBLE);
            }
            phoneText.setText(detailObj.getPhone());//电话信息

            //优惠信息显示

            favourableLayout.curriculumCreateFav(detailObj.getFavourable(),favourableContainer);

            // From here on every value comes from the installment part of the detail object.
            lateFeesText.setText("￥" + detailObj.getInstallment().getI_late_fees());

            // A start time of 0 shows 待定; otherwise start and end seconds are turned into
            // milliseconds, formatted as yyyy-MM-dd and joined by 至.
            if (detailObj.getInstallment().getI_start_time() == 0) {
                startTimeText.setText("待定");
            } else {
                String startTime = DateUtil.getStringTime((long) detailObj.getInstallment().getI_start_time() * 1000, "yyyy-MM-dd");
                String endTime = DateUtil.getStringTime((long)detailObj.getInstallment().getI_end_time() * 1000, "yyyy-MM-dd");
                startTimeText.setText(startTime + "至" + endTime);
            }
            String string = detailObj.getInstallment().getI_periods_number() + "期金额：";
            String amount = "￥" + detailObj.getInstallment().getI_money();

            // Only the amount is colored: the span starts at the label length and ends at the full
            // length, so with 3 periods and ￥200 the label "3期金额：" has 5 characters and characters
            // 5 to 9 are colored.
            installmentAmountText.setText(
                    TextStyleUtil.setTextForeground(string + amount,
                            string.length(),
                            (string + amount).length(),
                            Color.parseColor("#FFA830")));
            //付款状态
            showPaymentStatus(statusText, payButton, detailObj.getInstallment());

            // The content becomes visible only once data is bound; onNewIntent hides both views
            // again until the next load.
            contentScrollView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 付款状态的处理
     * @param paymentStatus
     * @param paymentText
     * @param paymentObj
     */
    private void showPaymentStatus(TextView paymentStatus, TextView paymentText, InstallmentPaymentObj paymentObj) {
        // Status 1 shows the pay button and marks it selected, status 2 hides it, and any other
        // value leaves the text and button as an earlier load set them.
        switch (paymentObj.getI_status()) {
            case 1://待支付
                paymentStatus.setText("待支付");
                paymentText.setSelected(true);
                paymentText.setVisibility(View.VISIBLE);//设置控件显示的
                break;
            case 2://完成支付
                paymentStatus.setText("完成支付");
                // An INVISIBLE view receives no clicks, so a paid period cannot start a new pay
                // request.
                paymentText.setVisibility(View.INVISIBLE);//此视图不可见。

                break;
        }
    }

    /**
     * 首次界面事件的处理
     */
    @Override
    public void initEvent() {
        backButton.setOnClickListener(this);//返回按钮
        toggleText.setOnClickListener(this);//隐藏\显示按钮的点击事件初始化
        payButton.setOnClickListener(this);//点击支付按钮
        refundProtocolText.setOnClickListener(this);//7天退款协议
        contactText.setOnClickListener(this);
    }

    /**
     * 拿到数据后的处理
     *
     * @param msg 数据请求消息对象
     */
    @Override
    protected void handleMessage(Message msg) {
        // Every branch ends at the closeProgressDialog call below, as does any unmatched what
        // value.
        switch (msg.what) {
            case 2://分期详情加载完成
                // Kept in a field because the pay click and the pay reply both read it later.
                installmentsObj = (InstallmentsObj) msg.obj;
                showInstallmentDetails(installmentsObj);
                break;
            case 4://分期支付请求返回
                InstallmentPayResp installmentPayResp = (InstallmentPayResp) msg.obj;

                // Status 1 means the period can be paid and opens the payment screen; statuses 2,
                // 3 and 4 each show a different toast string; any other status only closes the
                // dialog.
                switch (installmentPayResp.getStatus()) {
                    case 1://当前分期订单可以付款
                        Intent installmentIntet = new Intent(this, OrderPayActivity.class);
                        installmentIntet.putExtra("INTENT_ORDERPAY_IS_COME_ACTIVITY", 1);
                        //创建MyOrderObj对象,并把数据赋上,用于传递对象使用
                        MyOrderObj myOrderObj = new MyOrderObj();
                        //设置金额
                        myOrderObj.setMoney(installmentPayResp.getMoney());
                        myOrderObj.setType(1);
                        //设置订单标题
                        myOrderObj.setTitle(installmentPayResp.getTitle());
                        //设置订单编号
                        myOrderObj.setOrder_no(installmentPayResp.getOrder_no());
                        //设置原价
                        myOrderObj.setOrig_price(installmentsObj.getOrig_price());
                        myOrderObj.setOrder_type(3);
                        // The period number comes from the pay reply, while the original price
                        // comes from the stored detail object.
                        myOrderObj.setI_periods_number(installmentPayResp.getI_periods_number());
                        //设置分期订单ID
                        if(installment != null){
                            // The Installment extra takes priority; the stored order is used only
                            // when no Installment was passed, and with both null the id stays
                            // unset.
                            myOrderObj.setInstallmentOrderId(installment.get_id());
                        }else if(createOrderResp!= null){
                            myOrderObj.setInstallmentOrderId(createOrderResp.getInstallmentOrderId());
                        }
                        installmentIntet.putExtra("INTENT_MY_ORDER_OBJ_KEY", myOrderObj);
                        // This screen is not finished, so it stays on the back stack and its
                        // onResume reloads the details when the user returns.
                        startActivity(installmentIntet);
                        break;
                    case 2:
                        ToastUtils.toastLong(this,getResources().getString(R.string.installment_pay_title_status_f));
                        break;
                    case 3:
                        ToastUtils.toastLong(this, getResources().getString(R.string.installment_pay_title_status_s));
                        break;
                    case 4:
                        ToastUtils.toastLong(this,getResources().getString(R.string.installment_pay_title_status_t));
                        break;
                }
                break;
        }
        // Runs for every message, including those no case above matches.
        closeProgressDialog();//取消进度条显示
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("--------------------------------------------");
    }

    /**
     * 数据加载失败函数
     *
     * @param msg 数据请求消息对象
     */
    @Override
    public void failureOperation(Object msg) {
        super.failureOperation(msg);
        // Closes the dialog on failure as well, so a failed request does not leave it open.
        closeProgressDialog();//取消进度条显示
    }

    //点击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back://退出此页面
                finish();//销毁当前界面
                break;
            case R.id.refund_protocol_text://点击7天退款协议
                Intent intent = new Intent(this, SevenRefundProtocolActivity.class);
                startActivity(intent);
                break;
            case R.id.click_payment_text://分期支付按钮
                // Needs installmentsObj from a finished detail load; the request pairs its order
                // number with the current period number.
                InstallmentPayReq installmentPayReq = new InstallmentPayReq(
                            installmentsObj.getOrder_no(),
                        installmentsObj.getInstallment().getI_periods_number());
                // Code 4 is the what value whose reply handleMessage turns into the payment screen
                // or a toast.
                new InstallmentPayRequest(this, handler, ApiUrls.installmentsPayUrl,4,installmentPayReq);
                break;

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debug("InstallmentPaymentDetailsActivity_onNewIntent");
        // Hides the old order's content so it is not shown while the new one loads in onResume.
        contentScrollView.setVisibility(View.INVISIBLE);
        contentLayout.setVisibility(View.INVISIBLE);
        // installment and sourceFlag are replaced, and createOrderResp is read again on resume.
        createOrderResp = null;
        // Reads from the new intent directly, since getIntent() still returns the first intent
        // unless setIntent is called.
        readIntentExtras(intent);
    }
}
