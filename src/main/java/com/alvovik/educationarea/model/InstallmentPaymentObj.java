package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * The current instalment of an order: period number, amount, late fees, start and end times
 * (seconds) and status.
 */
public class InstallmentPaymentObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private int i_periods_number;
    private String i_money;
    private String i_late_fees;
    private int i_start_time;
    private int i_end_time;
    private int i_status;

    public int getI_periods_number() {
        return i_periods_number;
    }

    public String getI_money() {
        return i_money;
    }

    public String getI_late_fees() {
        return i_late_fees;
    }

    public int getI_start_time() {
        return i_start_time;
    }

    public int getI_end_time() {
        return i_end_time;
    }

    public int getI_status() {
        return i_status;
    }
}
