/*
 * Reports a finished WeChat or Alipay payment to the server. The start intent carries an
 * OrderServiceObj; the order number, order type and period count come from the order JSON saved in
 * AppPreferences, and the trade number from another saved key. The payment type and state then
 * pick which notify URL the WeixinPayResultRequest posts to, with OrderNotifyHandler receiving the
 * reply.
 */
package com.alvovik.educationarea.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.WeixinPayResultRequest;
import com.alvovik.educationarea.business.request.WeixinPayResultReq;
import com.alvovik.educationarea.business.response.CreateOrderResp;
import com.alvovik.educationarea.model.OrderServiceObj;
import com.alvovik.educationarea.util.AppPreferences;

public class OrderNotifyService extends Service {

    private Handler handler = new OrderNotifyHandler(this);

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The null check covers a restart of the service that delivers no intent.
        if (intent != null) {
            OrderServiceObj obj = (OrderServiceObj) intent
                    .getSerializableExtra("INTENT_ORDER_SERVICE_OBJ");
            handleOrderPayment(obj);
        }
        // The superclass result is returned, so the restart behaviour is the default one of
        // Service.
        return super.onStartCommand(intent, flags, startId);

    }

    private void handleOrderPayment(OrderServiceObj obj) {

        if (obj != null) {
            String json = AppPreferences.getInstance(this).getString("SHARE_ORDER_DATA_KEY");
            CreateOrderResp respObj = new Gson().fromJson(json, CreateOrderResp.class);

            // The payment state from the intent is sent as the request's type field.
            WeixinPayResultReq req = new WeixinPayResultReq();
            req.setOrder_no(respObj.getOrder_no());
            req.setOut_trade_no(AppPreferences.getInstance(this).getString("SHARE_OUT_TRADE_NO_KEY"));
            req.setType(obj.getState());
            req.setOrder_type(respObj.getOrder_type());
            req.setI_periods_number(respObj.getI_periods_number());

            // Type 1 always calls the WeChat notify URL; type 2 calls the Alipay success URL for
            // state 1 and the cancel URL for state 3. Other types or states send nothing.
            switch (obj.getType()) {
                case 1:
                    new WeixinPayResultRequest(this, handler, ApiUrls.weixinPayNotifyUrl,
                            1, req, false);
                    break;
                case 2:
                    switch (obj.getState()) {
                        case 1:
                            new WeixinPayResultRequest(this, handler, ApiUrls.aliPaySuccessUrl,
                                    1, req, false);
                            break;
                        case 3:
                            new WeixinPayResultRequest(this, handler, ApiUrls.aliPayCancelUrl,
                                    1, req, false);
                            break;
                    }
                    break;
            }
        }
    }
}
