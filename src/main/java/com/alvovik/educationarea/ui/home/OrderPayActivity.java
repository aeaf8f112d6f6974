/*
 * Shows one order and starts its payment through Alipay or WeChat. fromType selects where the
 * order comes from: 1 builds it from a MyOrderObj extra and caches it, 2 reloads the cached copy,
 * and 3 posts the JSON request so the server can create it. Reply message 1 caches and shows the
 * new order and notifies the order list. Each pay button first fetches data from the server
 * (message 4 for Alipay, message 2 for WeChat) and saves the out_trade_no before handing off to
 * the payment SDK. Alipay's outcome returns as message 3 and is mapped by status in
 * handlePayResult. The "SHARE_ORDER_DATA_KEY" cache is also read by PayFailureActivity.
 */
package com.alvovik.educationarea.ui.home;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.CreateOrderRequest;
import com.alvovik.educationarea.business.api.GetZfbOrderRequest;
import com.alvovik.educationarea.business.api.WeixinPayRequest;
import com.alvovik.educationarea.business.request.CreateOrderReq;
import com.alvovik.educationarea.business.request.WeixinPayReq;
import com.alvovik.educationarea.business.request.ZfbPayReq;
import com.alvovik.educationarea.business.response.CreateOrderResp;
import com.alvovik.educationarea.business.response.GetZfbOrderResp;
import com.alvovik.educationarea.business.response.WeixinPayResultResp;
import com.alvovik.educationarea.logic.BroadcastRegistrar;
import com.alvovik.educationarea.logic.NetworkAddressHelper;
import com.alvovik.educationarea.model.MyOrderObj;
import com.alvovik.educationarea.model.OrderServiceObj;
import com.alvovik.educationarea.pay.AlipayPayer;
import com.alvovik.educationarea.pay.PayResult;
import com.alvovik.educationarea.pay.WeixinPayHelper;
import com.alvovik.educationarea.service.OrderNotifyService;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.ToastUtils;

/**
 * 订单支付
 */
public class OrderPayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 我的订单进来
     */
    private static final int FROM_MY_ORDER = 1;
    /**
     * 分享的订单进来
     */
    private static final int FROM_SHARED_ORDER = 2;
    /**
     * 订单提交界面
     */
    public static final int FROM_ORDER_SUBMIT = 3;
    /**
     * 获取支付宝订单
     */
    public static final int FROM_ZFB_ORDER = 4;
    /**
     * 返回
     */
    private ImageView backIv;
    /**
     * 订单号
     */
    private TextView orderNumberTv;
    /**
     * 订单名称
     */
    private TextView orderNameTv;
    /**
     * 应付金额
     */
    private TextView orderMoneyTv;
    /**
     * 支付宝 支付
     */
    private LinearLayout alipayLl;

    /**
     * 微信 支付
     */
    private LinearLayout weixinLl;
    /**
     * 支付信息
     */
    private LinearLayout orderInfoLl;
    /**
     * 创建的订单
     */
    private CreateOrderReq createOrderReq;
    /**
     * The order being paid; both pay buttons ignore clicks while it is null.
     */
    private CreateOrderResp createOrderResp;
    /**
     * 微信支付工具
     */
    private WeixinPayHelper weixinPayHelper;
    /**
     * 获取的支付宝订单
     */
    private GetZfbOrderResp zfbOrderResp;
    /**
     * 我的订单
     */
    private MyOrderObj myOrder;
    /**
     * 数据来源方
     */
    private int fromType;

    /**
     * Listens for "BROADCAST_WXPAY_RESULT_ACTIVITY", the same action handlePayResult sends on
     * success.
     */
    private BroadcastRegistrar broadcastHelper;

    @Override
    public int getContentView() {
        return R.layout.activity_order_pay;
    }

    @Override
    public void initView() {
        backIv = (ImageView) findViewById(R.id.back);
        orderNumberTv = (TextView) findViewById(R.id.id_order_number);
        orderNameTv = (TextView) findViewById(R.id.id_order_name);
        orderMoneyTv = (TextView) findViewById(R.id.id_order_sum_of_money);
        alipayLl = (LinearLayout) findViewById(R.id.id_zfb_btn);
        weixinLl = (LinearLayout) findViewById(R.id.id_wx_btn);
        orderInfoLl = (LinearLayout) findViewById(R.id.order_info_ll);
    }

    @Override
    public void initData() {
        registerPayResultReceiver();
        weixinPayHelper = new WeixinPayHelper(OrderPayActivity.this, this);

        // Defaults to 0 when the extra is missing; any value other than 1, 2 or 3 leaves loadOrder
        // doing nothing, so the order section stays hidden.
        fromType = getIntent().getIntExtra("INTENT_ORDERPAY_IS_COME_ACTIVITY", 0);
        myOrder = (MyOrderObj) getIntent().getSerializableExtra("INTENT_MY_ORDER_OBJ_KEY");
        loadOrder();
    }

    /**
     * Also called from loginSuccess, so a create request blocked by a login is sent again.
     */
    private void loadOrder() {
        switch (fromType) {
            case FROM_MY_ORDER:
                createOrderResp = new CreateOrderResp(myOrder.getMoney(), myOrder.getType(), myOrder.getTitle(), myOrder.getOrder_no(),
                        myOrder.getOrder_type(), myOrder.getI_periods_number(), myOrder.getInstallmentOrderId());
                saveAndShowOrder(createOrderResp);
                break;
            case FROM_SHARED_ORDER:
                // An empty cache yields a null order, which showOrder reports with a toast. This
                // order is not cached again.
                createOrderResp = new Gson().fromJson(AppPreferences.getInstance(this).getString("SHARE_ORDER_DATA_KEY"), CreateOrderResp.class);
                showOrder(createOrderResp);
                break;
            case FROM_ORDER_SUBMIT:
                String requestJson = getIntent().getStringExtra("INTENT_CREATE_ORDER_REQUEST_OBJ_KEY");
                // The reply arrives as message 1 because 1 is the request code passed here.
                new CreateOrderRequest(this, handler, ApiUrls.createOrderUrl,
                        1, requestJson, true);
                break;
        }
    }

    /**
     * Caches the order as JSON so the shared-order path and PayFailureActivity can read it back.
     */
    private void saveAndShowOrder(CreateOrderResp order) {
        AppPreferences.getInstance(this).save("SHARE_ORDER_DATA_KEY", new Gson().toJson(order));
        showOrder(order);
    }

    @Override
    public void initEvent() {
        backIv.setOnClickListener(this);
        alipayLl.setOnClickListener(this);
        weixinLl.setOnClickListener(this);
    }

    @Override
    protected void handleMessage(Message msg) {
        // Codes 1, 2 and 4 are the request codes passed in loadOrder and onClick; code 3 is the
        // Alipay result posted back through the same handler.
        switch (msg.what) {
            case 1:
                createOrderResp = (CreateOrderResp) msg.obj;
                saveAndShowOrder(createOrderResp);
                // 发送广播通知订单页面
                sendBroadcast(new Intent("BROADCAST_MY_ORDER_ACTIVITY"));
                closeProgressDialog();
                break;
            case 2:
                closeProgressDialog();
                WeixinPayResultResp weixinPayResp = (WeixinPayResultResp) msg.obj;
                // The trade number is saved before the WeChat request goes out; that result
                // arrives later as a broadcast, not through this handler.
                AppPreferences.getInstance(this).save("SHARE_OUT_TRADE_NO_KEY", weixinPayResp.getOut_trade_no());
                weixinPayHelper.sendPayReq(weixinPayResp);
                Logger.debug("sendPayReqsendPayReq");
                break;
            case 3:
                PayResult payResult = new PayResult((String) msg.obj);
                String resultInfo = payResult.getResult();
                Logger.debug("resultInfo:" + resultInfo);

                String resultStatus = payResult.getResultStatus();
                Logger.debug("resultStatus:" + resultStatus);
                closeProgressDialog();
                handlePayResult(resultStatus);

                break;
            case 4:
                zfbOrderResp = (GetZfbOrderResp) msg.obj;
                AppPreferences.getInstance(this).save("SHARE_OUT_TRADE_NO_KEY", zfbOrderResp.getOut_trade_no());
                closeProgressDialog();
                // The Alipay order takes its title and money from the current order and its trade
                // number from the server reply.
                new AlipayPayer(this, handler, new ZfbPayReq(createOrderResp.getTitle(), zfbOrderResp.getOut_trade_no(), createOrderResp.getMoney()));
                break;
        }
    }

    private void showOrder(CreateOrderResp order) {
        if (order != null) {
            orderNumberTv.setText(order.getOrder_no());
            orderNameTv.setText(order.getTitle());
            // The money is prefixed with the yuan sign; the info section becomes visible only once
            // an order is shown.
            orderMoneyTv.setText("￥" + order.getMoney());
            orderInfoLl.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.toastLong(OrderPayActivity.this, getString(R.string.pay25));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:// 返回
                finish();
                break;
            case R.id.id_zfb_btn:// 支付宝支付
                if (createOrderResp == null) break;
                // For example, order_no "A1" with order_type 3 and 6 periods gives
                // createTradeNumUrl + "A1?order_type=3&i_periods_number=6"; the reply arrives as
                // message 4.
                new GetZfbOrderRequest(this, handler, ApiUrls.createTradeNumUrl + createOrderResp.getOrder_no() + "?order_type="
                        + createOrderResp.getOrder_type() + "&i_periods_number=" + createOrderResp.getI_periods_number(), 4);

                break;
            case R.id.id_wx_btn:// 微信支付
                if (createOrderResp == null) break;
                // When wxhasUser returns false, the click does nothing further here.
                boolean isPaySupported = weixinPayHelper.wxhasUser();
                if (isPaySupported) {
                    Logger.debug("createOrderResp:" + createOrderResp);
                    WeixinPayReq wxpayReq = new WeixinPayReq(NetworkAddressHelper
                            .getAddress(this), createOrderResp.getTitle(), createOrderResp.getOrder_no(), createOrderResp.getMoney(), createOrderResp.getOrder_type(), createOrderResp.getI_periods_number());
                    new WeixinPayRequest(this, handler, ApiUrls.weixinPaymentUrl, wxpayReq,
                            2);
                }
                break;
        }

    }

    @Override
    public void failureOperation(Object msg) {
        super.failureOperation(msg);
        closeProgressDialog();
    }

    @Override
    public void loginSuccess() {
        loadOrder();
    }

    @Override
    protected void onDestroy() {
        if (broadcastHelper != null) broadcastHelper.onDestroy();
        super.onDestroy();
    }

    private void registerPayResultReceiver() {
        broadcastHelper = new BroadcastRegistrar(OrderPayActivity.this,
                new String[]{"BROADCAST_WXPAY_RESULT_ACTIVITY"});
        broadcastHelper.setOnMyBroadCastListener(new OrderPayReceiver(this));
    }

    /**
     * Maps Alipay status strings. "9000" starts the order notify service with (2, 1), opens the
     * success page, broadcasts success flag 1 and finishes. "8000" only shows a toast. "6001"
     * shows a toast and starts the service with (2, 3). "6002" opens the failure page but keeps
     * this page. "4000" and any other status open the failure page and finish.
     */
    private void handlePayResult(String resultStatus) {
        Intent intent = new Intent("BROADCAST_WXPAY_RESULT_ACTIVITY");
        switch (resultStatus) {
            case "9000":// 成功
                Toast.makeText(this, R.string.pay_success3, Toast.LENGTH_SHORT).show();
                // 启动订单通知服务
                Intent payIntent = new Intent(this, OrderNotifyService.class);
                payIntent.putExtra("INTENT_ORDER_SERVICE_OBJ", new OrderServiceObj(2, 1));
                startService(payIntent);


                intent.putExtra("INTENT_WXPAY_ISSUCCESS_KEY", 1);
                startActivity(new Intent(OrderPayActivity.this, PayForSuccessActivity.class));
                sendBroadcast(intent);
                finish();
                break;
            case "8000":// 支付结果确认中
                Toast.makeText(OrderPayActivity.this,
                        R.string.alipay_Affirm,
                        Toast.LENGTH_SHORT).show();

                break;
            case "6001":// 用户中途取消
                Toast.makeText(OrderPayActivity.this,
                        R.string.pay_cancel, Toast.LENGTH_SHORT).show();

                // 启动订单通知服务
                Intent refundIntent = new Intent(this, OrderNotifyService.class);
                refundIntent.putExtra("INTENT_ORDER_SERVICE_OBJ", new OrderServiceObj(2, 3));
                startService(refundIntent);
                break;

            case "6002": //"6002"代表网络连接出错
                Toast.makeText(this, R.string.pay_error, Toast.LENGTH_SHORT).show();
                startActivity(new Intent(OrderPayActivity.this, PayFailureActivity.class));
                break;

            case "4000": // "4000"代表订单支付失败
            default:
                Toast.makeText(this, R.string.pay_failed, Toast.LENGTH_SHORT).show();
                startActivity(new Intent(OrderPayActivity.this, PayFailureActivity.class));
                finish();
                break;
        }
    }
}
