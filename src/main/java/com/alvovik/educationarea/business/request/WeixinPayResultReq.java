/*
 * Carries the fields of a payment-result report. They are filled only through setters, and since
 * there are no getters, something else must read them, such as serialization.
 */
package com.alvovik.educationarea.business.request;

/**
 * Reports a payment result: order number, out trade number, result type, order type and period
 * number.
 */
public class WeixinPayResultReq extends BaseRequset {

    private String order_no;
    private String out_trade_no;
    /**
     * Any setter left uncalled leaves type and order_type at 0 and the string fields at null, and
     * those defaults are what gets sent.
     */
    private int type;
    private int order_type;
    private String i_periods_number;

    public WeixinPayResultReq() {
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public void setI_periods_number(String i_periods_number) {
        this.i_periods_number = i_periods_number;
    }
}
