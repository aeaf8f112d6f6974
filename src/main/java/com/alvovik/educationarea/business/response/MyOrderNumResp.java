package com.alvovik.educationarea.business.response;

import java.io.Serializable;

/**
 * The user's order counts: pending payment, processing, completed, and the coupon count.
 */
public class MyOrderNumResp implements Serializable {

    private static final long serialVersionUID = 1L;

    private int[] orderNum;

    public MyOrderNumResp() {
    }

    public MyOrderNumResp(int[] orderNum) {
        this.orderNum = orderNum;
    }

    public int[] getOrderNum() {
        return orderNum;
    }
}
