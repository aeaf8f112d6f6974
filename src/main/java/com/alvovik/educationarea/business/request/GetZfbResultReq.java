/*
 * Request bean wrapping a single out_trade_no string.
 */
package com.alvovik.educationarea.business.request;

public class GetZfbResultReq extends BaseRequset {

	private String out_trade_no;

	public GetZfbResultReq() {
		super();
	}

	public GetZfbResultReq(String out_trade_no) {
		super();
		this.out_trade_no = out_trade_no;
	}

	/**
	 * Named getOrder_no, yet it returns out_trade_no; setOrder_no below writes that same field.
	 */
	public String getOrder_no() {
		return out_trade_no;
	}

	public void setOrder_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}

}
