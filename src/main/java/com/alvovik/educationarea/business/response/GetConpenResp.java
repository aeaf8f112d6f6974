package com.alvovik.educationarea.business.response;

import java.io.Serializable;

/**
 * The coupon query reply: the number of coupons and whether the red packet is offered (1 yes).
 */
public class GetConpenResp implements Serializable {

    private static final long serialVersionUID = 1L;

    private int count;
    private int status;

    public int getCount() {
        return count;
    }

    public int getStatus() {
        return status;
    }
}
