/*
 * Holds one recommended item: an id, a cover image id, a favour id and an int distance. The single
 * constructor needs all four values, and the setters can change them later. With a fixed
 * serialVersionUID, the object can be passed and stored through Java serialization.
 */
package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * 类描述:产品推荐实体
 */
public class RecommendObj implements Serializable {

	private static final long serialVersionUID = 1L;
	private String _id;// 广告id
	private String cover_ad_id;// 广告图
	private String favour_id;// 课程id
	private int distance;//距离

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public RecommendObj(String _id, String cover_ad_id, String favour_id,
			int distance) {
		super();
		this._id = _id;
		this.cover_ad_id = cover_ad_id;
		this.favour_id = favour_id;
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
