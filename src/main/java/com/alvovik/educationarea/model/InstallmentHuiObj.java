/*
 * Describes a card offer for an order: a type id, an explanation text, the original price, the
 * price, a discount text, a favour amount and a quantity. Every field carries Gson's @Expose, so
 * all seven take part in JSON when the Gson instance includes only exposed fields.
 */
package com.alvovik.educationarea.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 类描述:会员卡对象
 */
public class InstallmentHuiObj implements Serializable{
	@Expose
	private int type_id;
	@Expose
	private String favour_explain;
	/**
	 * The money values are float, so sums of several prices can pick up binary rounding error.
	 */
	@Expose
	private float orig_money;
	@Expose
	private float money;
	@Expose
	private String discount;
	@Expose
	private float favour_money;
	/**
	 * The default of 1 holds for objects made by the no-arg constructor, including ones Gson
	 * builds that way when the JSON has no count. The full constructor overwrites it.
	 */
	@Expose
	private int count=1;//创建订单时的数量
	public InstallmentHuiObj() {
		super();
	}

	public InstallmentHuiObj(int type_id, String favour_explain,
			float orig_money, float money, String discount,float favour_money,int count) {
		super();
		this.type_id = type_id;
		this.favour_explain = favour_explain;
		this.orig_money = orig_money;
		this.money = money;
		this.discount = discount;
		this.favour_money = favour_money;
		this.count=count;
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
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}

	
}
