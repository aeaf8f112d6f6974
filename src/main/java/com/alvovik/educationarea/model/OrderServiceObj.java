package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * What the order notification service must do: the payment type (1 WeChat, 2 Alipay) and the state
 * (1 paid, 3 cancelled).
 */
public class OrderServiceObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private int type;
    private int state;

    public OrderServiceObj(int type, int state) {
        this.type = type;
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }
}
