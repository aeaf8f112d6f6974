/*
 * Serializable offer line with a type, an explanation, original and current money as floats, a
 * discount string, an offer amount, a count and a selection flag. Every field except check carries
 * Gson's @Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation reads and writes all
 * the others but skips check.
 */
package com.alvovik.educationarea.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 优惠
 * 
 */
public class HuiObj implements Serializable {

	/**
	 * 类型
	 */
	@Expose
	private int type_id;

	/**
	 * 说明
	 */
	@Expose
	private String favour_explain;

	/**
	 * 原价
	 */
	@Expose
	private float orig_money;

	/**
	 * 价格
	 */
	@Expose
	private float money;

	/**
	 * 折扣
	 */
	@Expose
	private String discount;

	/**
	 * 优惠价格
	 */
	@Expose
	private float favour_money;

	/**
	 * 数量
	 */
	@Expose
	private int count = 1;

	/**
	 * 选中标识
	 */
	private boolean check;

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

	public float getOrig_money() {
		return orig_money;
	}

	public void setOrig_money(float orig_money) {
		this.orig_money = orig_money;
	}

	public float getMoney() {
		return money;
	}

	public void setMoney(float money) {
		this.money = money;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public float getFavour_money() {
		return favour_money;
	}

	public void setFavour_money(float favour_money) {
		this.favour_money = favour_money;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	/**
	 * Returns 1 for a new object because of the field initializer. Gson can use the implicit
	 * no-argument constructor here, so it keeps that 1 when the JSON has no count.
	 */
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

}
