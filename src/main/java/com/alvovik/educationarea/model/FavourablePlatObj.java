/*
 * Serializable pair of an offer explanation and a discount, both strings. The constructor sets
 * them together and setters can replace them; unlike FavourableObj it carries no type or prices.
 */
package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * 平台优惠活动实体
 * 
 */
public class FavourablePlatObj implements Serializable {

	/**
	 * 优惠说明
	 */
	private String favour_explain;

	/**
	 * 折扣
	 */
	private String discount;

	/**
	 * @param favour_explain
	 *            优惠说明
	 * @param discount
	 *            折扣
	 */
	public FavourablePlatObj(String favour_explain, String discount) {
		this.favour_explain = favour_explain;
		// The discount is kept as text, so no numeric check happens here.
		this.discount = discount;
	}

	public String getFavour_explain() {
		return favour_explain;
	}

	public void setFavour_explain(String favour_explain) {
		this.favour_explain = favour_explain;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

}
