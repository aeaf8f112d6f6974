/*
 * Voucher bean whose server fields are getter-only, so they stay as filled from outside; selected
 * is the one writable field, for marking a voucher as chosen.
 */
package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * A voucher: id, title, explanation, code, amount, end time (seconds), status, and whether it is
 * selected.
 */
public class VoucherObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _id;
    private String title;
    private String coupon_explain;
    private String code;
    /**
     * Amount as a double, so sums over several vouchers can carry binary rounding, e.g. 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double money;
    private long end_time;
    private int status;
    private boolean selected;

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoupon_explain() {
        return coupon_explain;
    }

    public String getCode() {
        return code;
    }

    public double getMoney() {
        return money;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
