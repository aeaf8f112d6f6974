package com.alvovik.educationarea.business.request;

/**
 * A refund application: the user's phone, reason index, order number, applicant, contact phone,
 * bank account, bank and remark.
 */
public class RefundApplyReq extends BaseRequset {

    private String user_phone;
    private int reason;
    private String order_no;
    private String name;
    private String phone;
    private String account;
    private String bank;
    private String remark;

    public RefundApplyReq() {
    }

    public RefundApplyReq(String user_phone, int reason, String order_no, String name, String phone, String account, String bank, String remark) {
        this.user_phone = user_phone;
        this.reason = reason;
        this.order_no = order_no;
        this.name = name;
        this.phone = phone;
        this.account = account;
        this.bank = bank;
        this.remark = remark;
    }
}
