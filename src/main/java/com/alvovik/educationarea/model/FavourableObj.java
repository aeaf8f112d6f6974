/*
 * Serializable description of one offer on a course: an int type, an explanation and, as strings,
 * the original price, the sign-up price and a discount. The four-argument constructor sets
 * everything except discount. The two-argument constructor sets only the explanation and the type.
 * Discount is set only through setDiscount.
 */
package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * 优惠活动实体
 * 
 */
public class FavourableObj implements Serializable {

	/**
	 * 优惠类型
	 */
	private int type_id;

	/**
	 * 优惠说明
	 */
	private String favour_explain;

	/**
	 * 原价
	 */
	private String orig_money;

	/**
	 * 报名价格
	 */
	private String money;
	/**
	 * 折扣
	 */
	private String discount;

	/**
	 * @param type_id
	 *            优惠类型
	 * @param favour_explain
	 *            优惠说明
	 * @param orig_money
	 *            原价
	 * @param money
	 *            报名价格
	 */
	public FavourableObj(int type_id, String favour_explain,
			String orig_money, String money) {
		this.type_id = type_id;
		this.favour_explain = favour_explain;
		this.orig_money = orig_money;
		// discount is not a parameter here and stays null until setDiscount is called.
		this.money = money;
	}

	/**
	 * @param favour_explain
	 *            优惠说明
	 * @param type_id
	 *            优惠类型
	 */
	public FavourableObj(String favour_explain, int type_id) {
		// This constructor takes the explanation first and the type second, the reverse of the
		// four-argument form.
		this.favour_explain = favour_explain;
		this.type_id = type_id;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public int getType_id() {
		return type_id;
	}

	public void setType_id(int type_id) {
		this.type_id = type_id;
	}

	public String getFavour_explain() {
		return favour_explain;
	}

	public void setFavour_explain(String favour_explain) {
		this.favour_explain = favour_explain;
	}

	public String getOrig_money() {
		return orig_money;
	}

	public void setOrig_money(String orig_money) {
		this.orig_money = orig_money;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

}
