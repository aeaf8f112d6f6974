/*
 * Request bean pairing an order number with an int period count; both come from the only
 * constructor and can later be changed through setters.
 */
package com.alvovik.educationarea.business.request;

public class InstallmentPayReq extends BaseRequset {

	private String order_no;
	/**
	 * There is no no-argument constructor, so every instance built in code starts with an explicit
	 * period count.
	 */
	private int i_periods_number;

	public InstallmentPayReq(String order_no, int i_periods_number) {
		super();
		this.order_no = order_no;
		this.i_periods_number = i_periods_number;
	}

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public int getI_periods_number() {
		return i_periods_number;
	}

	public void setI_periods_number(int i_periods_number) {
		this.i_periods_number = i_periods_number;
	}

}
