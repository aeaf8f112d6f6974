/*
 * Holds one installment record: order and payment numbers, amounts kept as strings, a status code,
 * a period number, start and end times as long values, and a count of late days. It is a plain
 * Serializable bean with a no-arg constructor, an all-field constructor and a getter and setter
 * for each field, so it can be written with Java serialization and rebuilt field by field.
 */
package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * 类描述:分期购分期缴费  数据模板
 */
public class Installment implements Serializable {

	/**
	 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding,
	 * removing or retyping a field changes it and makes earlier serialized instances fail to load
	 * with InvalidClassException.
	 */
	private String _id;
	private String order_no;
	private String i_money;
	private String i_money_periods;
	private String i_late_fees;
	private int i_status; // 缴费状态
	private String i_periods_number;
	private long i_start_time;
	private long i_end_time;
	private int i_late_days;
	private String pay_no;
	
	public Installment() {
		super();
	}

	/**
	 * Takes all eleven fields in declaration order. The amounts and the period number are strings,
	 * so callers must parse them before doing any arithmetic.
	 */
	public Installment(String _id, String order_no, String i_money,
			String i_money_periods, String i_late_fees, int i_status,
			String i_periods_number, long i_start_time, long i_end_time,
			int i_late_days, String pay_no) {
		super();
		this._id = _id;
		this.order_no = order_no;
		this.i_money = i_money;
		this.i_money_periods = i_money_periods;
		this.i_late_fees = i_late_fees;
		this.i_status = i_status;
		this.i_periods_number = i_periods_number;
		this.i_start_time = i_start_time;
		this.i_end_time = i_end_time;
		this.i_late_days = i_late_days;
		this.pay_no = pay_no;
	}


	public String get_id() {
		return _id;
	}


	public void set_id(String _id) {
		this._id = _id;
	}


	public String getOrder_no() {
		return order_no;
	}


	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}


	public String getI_money() {
		return i_money;
	}


	public void setI_money(String i_money) {
		this.i_money = i_money;
	}


	public String getI_money_periods() {
		return i_money_periods;
	}


	public void setI_money_periods(String i_money_periods) {
		this.i_money_periods = i_money_periods;
	}


	public String getI_late_fees() {
		return i_late_fees;
	}


	public void setI_late_fees(String i_late_fees) {
		this.i_late_fees = i_late_fees;
	}


	public int getI_status() {
		return i_status;
	}


	public void setI_status(int i_status) {
		this.i_status = i_status;
	}


	public String getI_periods_number() {
		return i_periods_number;
	}


	public void setI_periods_number(String i_periods_number) {
		this.i_periods_number = i_periods_number;
	}


	public long getI_start_time() {
		return i_start_time;
	}


	public void setI_start_time(long i_start_time) {
		this.i_start_time = i_start_time;
	}


	public long getI_end_time() {
		return i_end_time;
	}


	public void setI_end_time(long i_end_time) {
		this.i_end_time = i_end_time;
	}


	public int getI_late_days() {
		return i_late_days;
	}


	public void setI_late_days(int i_late_days) {
		this.i_late_days = i_late_days;
	}


	public String getPay_no() {
		return pay_no;
	}


	public void setPay_no(String pay_no) {
		this.pay_no = pay_no;
	}
	
}
