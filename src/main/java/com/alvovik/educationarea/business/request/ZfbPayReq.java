/*
 * Holds an Alipay payment request that is set once through the three-argument constructor and read
 * through getters.
 */
package com.alvovik.educationarea.business.request;

/**
 * An Alipay payment to start: title, out trade number and amount.
 */
public class ZfbPayReq extends BaseRequset {

    private String title;
    private String out_trade_no;
    /**
     * The amount is kept as text, so a value such as "0.01" passes through without float rounding.
     */
    private String money;

    public ZfbPayReq() {
    }

    public ZfbPayReq(String title, String out_trade_no, String money) {
        this.title = title;
        this.out_trade_no = out_trade_no;
        this.money = money;
    }

    public String getTitle() {
        return title;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getMoney() {
        return money;
    }
}
