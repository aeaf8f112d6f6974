/*
 * Receives replies to the payment result requests sent by OrderNotifyService and ignores them,
 * including code 1.
 */
package com.alvovik.educationarea.service;

import android.os.Handler;
import android.os.Message;

/**
 * Description: 订单通知应答，不做处理.
 */
class OrderNotifyHandler extends Handler {
    final OrderNotifyService service;

    OrderNotifyHandler(OrderNotifyService orderNotifyService) {
        super();
        this.service = orderNotifyService;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                break;
        }
    }
}
