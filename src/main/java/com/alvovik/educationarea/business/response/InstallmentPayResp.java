package com.alvovik.educationarea.business.response;

import java.io.Serializable;

/**
 * The reply to paying an instalment: status (1 can pay), amount, title, order number and period
 * number.
 */
public class InstallmentPayResp implements Serializable {

    private static final long serialVersionUID = 1L;

    private int status;
    private String money;
    private String title;
    private String order_no;
    private String i_periods_number;

    public int getStatus() {
        return status;
    }

    public String getMoney() {
        return money;
    }

    public String getTitle() {
        return title;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getI_periods_number() {
        return i_periods_number;
    }
}
