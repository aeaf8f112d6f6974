/*
 * Serializable special-offer record with an id, an ad cover id, a price string, an int distance
 * and an offer id. The constructor sets the id, cover, offer id and distance; price is added
 * separately through its setter. Getters return the stored values with no conversion.
 */
package com.alvovik.educationarea.model;

import java.io.Serializable;

public class HomeSpecialObj implements Serializable {

	/**
	 * Fixed version number for Java serialization; changing it stops earlier serialized instances
	 * from deserializing.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 特价ID
	 */
	private String _id;
	/**
	 * 特价广告图
	 */
	private String cover_ad_id;
	/**
	 * 价格
	 */
	private String price;

	/**
	 * 特价距离
	 */
	private int distance;
	/***
	 * 优惠ID
	 */
	private String favour_id;

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	/**
	 * 构造方法
	 * 
	 * @param _id
	 *            特价ID
	 * @param cover_ad_id
	 *            特价广告图
	 * @param favour_id
	 *            优惠ID
	 * @param distance
	 *            特价距离
	 */
	public HomeSpecialObj(String _id, String cover_ad_id, String favour_id,
			int distance) {
		this._id = _id;
		this.cover_ad_id = cover_ad_id;
		this.favour_id = favour_id;
		// price is not a constructor argument and stays null until setPrice is called.
		this.distance = distance;
	}

	public String get_id() {
		return _id;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	public String getCover_ad_id() {
		return cover_ad_id;
	}

	public void setCover_ad_id(String cover_ad_id) {
		this.cover_ad_id = cover_ad_id;
	}

	public String getFavour_id() {
		return favour_id;
	}

	public void setFavour_id(String favour_id) {
		this.favour_id = favour_id;
	}

}
