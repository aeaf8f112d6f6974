/*
 * Carries the fields of a created order: money and title as strings, an int type, an order number,
 * an original price, and three installment fields. The constructor fills everything except
 * orig_price, which only its setter sets.
 */
package com.alvovik.educationarea.business.response;

public class CreateOrderResp {

    /**
     * Kept as a String, while orig_price is a double. The two are set separately and nothing here
     * converts between them.
     */
    private String money;
    private int type;
    private String title;
    private String order_no;
    /**
     * Has no constructor parameter, so it stays 0.0 unless setOrig_price is called.
     */
    private double orig_price;

    public double getOrig_price() {
        return orig_price;
    }

    public void setOrig_price(double orig_price) {
        this.orig_price = orig_price;
    }

    /**
     * Stored as given; neither the constructor nor the setter checks that the value is 0 or 2.
     */
    private int order_type;//订单类型（0-普通订单，2-分期订单）
    /**
     * Kept as a String, so arithmetic on it needs parsing first.
     */
    private String i_periods_number;//分期数
    private String installmentOrderId;//分期订单编号

    /**
     * Leaves order_type at 0, which is the value listed for a normal order.
     */
    public CreateOrderResp() {
    }

    /**
     * Takes seven arguments in order. type and order_type are both int, so passing them swapped
     * still compiles.
     */
    public CreateOrderResp(String money, int type, String title, String order_no, int order_type, String i_periods_number,String installmentOrderId) {
        this.money = money;
        this.type = type;
        this.title = title;
        this.order_no = order_no;
        this.order_type = order_type;
        this.i_periods_number = i_periods_number;
        this.installmentOrderId = installmentOrderId;
    }

    public String getInstallmentOrderId() {
        return installmentOrderId;
    }

    public void setInstallmentOrderId(String installmentOrderId) {
        this.installmentOrderId = installmentOrderId;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public String getI_periods_number() {
        return i_periods_number;
    }

    public void setI_periods_number(String i_periods_number) {
        this.i_periods_number = i_periods_number;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
