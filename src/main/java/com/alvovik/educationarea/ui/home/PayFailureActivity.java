/*
 * Shows the cached order after a failed payment and lets the user pay again or view the order.
 * initData reads the order that OrderPayActivity saved under "SHARE_ORDER_DATA_KEY". Repay reopens
 * OrderPayActivity with source 2, which reloads that same cache. View opens installment details
 * for order type 3 and order details otherwise. handleMessage is empty because this page sends no
 * requests.
 */
package com.alvovik.educationarea.ui.home;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.response.CreateOrderResp;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.my.InstallmentPaymentDetailsActivity;
import com.alvovik.educationarea.ui.my.OrderDetailsActivity;
import com.alvovik.educationarea.util.AppPreferences;

public class PayFailureActivity extends BaseActivity implements View.OnClickListener {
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
     * 重新支付
     */
    private TextView repayTv;
    /**
     * 查看订单
     */
    private TextView checkOrderTv;

    /**
     * 创建的订单，服务器返回
     */
    private CreateOrderResp createOrderResp;

    @Override
    public int getContentView() {
        return R.layout.activity_pay_failure;
    }

    @Override
    public void initView() {
        backIv = (ImageView) findViewById(R.id.back);
        orderNumberTv = (TextView) findViewById(R.id.id_order_number);
        orderNameTv = (TextView) findViewById(R.id.id_order_name);
        repayTv = (TextView) findViewById(R.id.id_btn_back);
        checkOrderTv = (TextView) findViewById(R.id.id_btn_ctrl_order);
    }

    @Override
    public void initData() {

        // With nothing cached the order is null, and the number and name labels keep their layout
        // text.
        createOrderResp = new Gson().fromJson(AppPreferences.getInstance(this).getString("SHARE_ORDER_DATA_KEY"), CreateOrderResp.class);
        if (createOrderResp != null) {
            orderNumberTv.setText(createOrderResp.getOrder_no());
            orderNameTv.setText(createOrderResp.getTitle());
        }

    }

    @Override
    public void initEvent() {
        backIv.setOnClickListener(this);
        repayTv.setOnClickListener(this);
        checkOrderTv.setOnClickListener(this);
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:// 返回
                finish();
                break;
            case R.id.id_btn_back:// 重新支付
                Intent intent = new Intent(PayFailureActivity.this, OrderPayActivity.class);
                // 2 is the value OrderPayActivity treats as a shared order, so it reloads the
                // cached order instead of creating a new one.
                intent.putExtra("INTENT_ORDERPAY_IS_COME_ACTIVITY", 2);
                startActivity(intent);
                finish();
                break;
            case R.id.id_btn_ctrl_order:// 查看订单
                Intent intent2 = null;
                // With no cached order, this click does nothing.
                if (createOrderResp == null)
                    break;
                // 分期订单进入分期详情
                if (createOrderResp.getOrder_type() == 3)
                    intent2 = new Intent(PayFailureActivity.this, InstallmentPaymentDetailsActivity.class);
                else
                    intent2 = new Intent(PayFailureActivity.this, OrderDetailsActivity.class);
                // Both detail pages receive the same source flag, 2.
                intent2.putExtra("INTENT_ORDERDETAIL_IS_COME_ACTIVITY", 2);
                startActivity(intent2);
                finish();
                break;
        }

    }

}
