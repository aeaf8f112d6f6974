/*
 * Shows the confirmation page after a payment. It rebuilds the order from JSON saved in
 * preferences under SHARE_ORDER_DATA_KEY, shows its number and title, and broadcasts
 * BROADCAST_MY_ORDER_ACTIVITY so receivers for that action can react. The check button opens a
 * details page chosen by the order type, then closes this page.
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

/**
 * @Description: 支付成功页面
 */
public class PayForSuccessActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backView;
    private TextView titleView;
    private TextView orderNoView;
    private TextView checkView;
    /**
     * Order parsed in initData. It stays null when nothing usable is stored, and then the check
     * button does nothing.
     */
    private CreateOrderResp order;

    /**
     * 获取页面布局
     *
     * @return
     */
    @Override
    public int getContentView() {
        return R.layout.activity_pay_success;
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        backView = (ImageView) findViewById(R.id.back);
        orderNoView = (TextView) findViewById(R.id.orderNoView);
        titleView = (TextView) findViewById(R.id.titleView);
        checkView = (TextView) findViewById(R.id.checkView);
    }

    @Override
    public void initData() {
        String orderStr = AppPreferences.getInstance(this).getString("SHARE_ORDER_DATA_KEY");
        Gson gson = new Gson();
        // Gson returns null for a null input string, so a missing preference leaves order null and
        // the views keep their layout text.
        order = gson.fromJson(orderStr, CreateOrderResp.class);
        if (order != null) {
            orderNoView.setText(order.getOrder_no());
            titleView.setText(order.getTitle());
        }
        // Sent whether or not the order could be parsed.
        Intent intent = new Intent("BROADCAST_MY_ORDER_ACTIVITY");
        sendBroadcast(intent);
    }

    @Override
    public void initEvent() {
        backView.setOnClickListener(this);
        checkView.setOnClickListener(this);
    }

    @Override
    protected void handleMessage(Message msg) {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.checkView:
                Intent intent;
                if (order == null)
                    break;
                // Order type 3 routes to the installment payment details page, and every other
                // type routes to the ordinary order details page.
                if (order.getOrder_type() == 3) {
                    intent = new Intent(this, InstallmentPaymentDetailsActivity.class);
                } else {
                    intent = new Intent(this, OrderDetailsActivity.class);
                }
                // The value 2 tells the target page which screen opened it. This page finishes
                // right after, so pressing back there does not return here.
                intent.putExtra("INTENT_ORDERDETAIL_IS_COME_ACTIVITY", 2);
                startActivity(intent);
                finish();
                break;
        }
    }
}
