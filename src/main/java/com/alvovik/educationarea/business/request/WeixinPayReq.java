/*
 * Payment request bean holding a client IP, title, order number, money string, int order type and
 * a period count kept as a String. Three constructors fill either nothing, every field, or only
 * the IP. getAddress and setAddress are a second accessor pair over the same IP field.
 */
package com.alvovik.educationarea.business.request;

public class WeixinPayReq extends BaseRequset {

	public WeixinPayReq() {
		super();
	}

	/**
	 * Fills all six fields; money and the period count stay strings, and only order_type is
	 * numeric.
	 */
	public WeixinPayReq(String spbill_create_ip, String title, String order_no,
			String money, int order_type, String i_periods_number) {
		super();
		this.spbill_create_ip = spbill_create_ip;
		this.title = title;
		this.order_no = order_no;
		this.money = money;
		this.order_type = order_type;
		this.i_periods_number = i_periods_number;
	}

	private String spbill_create_ip;
	private String title;
	private String order_no;
	private String money;
	private int order_type;
	/**
	 * Stored as a String here, unlike the int period count in InstallmentPayReq, so values passed
	 * between the two must be converted.
	 */
	private String i_periods_number;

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

	public String getSpbill_create_ip() {
		return spbill_create_ip;
	}

	public void setSpbill_create_ip(String spbill_create_ip) {
		this.spbill_create_ip = spbill_create_ip;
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

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	/**
	 * Sets only spbill_create_ip; the other strings stay null and order_type stays 0.
	 */
	public WeixinPayReq(String spbill_create_ip) {
		super();
		this.spbill_create_ip = spbill_create_ip;
	}

	/**
	 * Aliases for getSpbill_create_ip and setSpbill_create_ip: both pairs read and write the same
	 * field, so a value set through either pair shows up in the other.
	 */
	public String getAddress() {
		return spbill_create_ip;
	}

	public void setAddress(String spbill_create_ip) {
		this.spbill_create_ip = spbill_create_ip;
	}

}
