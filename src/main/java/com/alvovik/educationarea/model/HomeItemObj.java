/*
 * Serializable home-list row whose int type goes with one group of filled fields. One constructor
 * sets an id, ad cover and distance; another a company id, name and HomeGoodsObj goods list;
 * another a category id, name and cover; the last only the type. Fields outside the chosen group
 * stay null or zero, so code reading a row should go by its type. The data fields are public and
 * also have getters and setters.
 */
package com.alvovik.educationarea.model;

import com.alvovik.educationarea.util.Logger;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 首页列表实体
 * 
 */
public class HomeItemObj implements Serializable {

	/**
	 * Fixed version number for Java serialization; changing it stops earlier serialized instances
	 * from deserializing.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 类型
	 */
	private int type;

	/***
	 * 特价ID
	 */
	public String _id;

	/**
	 * 特价广告图
	 */
	public String cover_ad_id;

	/**
	 * 特价距离
	 */
	public int distance;

	/**
	 * 
	 * 分类ID
	 */
	public String type_id;

	/**
	 * 
	 * 分类名称
	 */
	public String name;

	/**
	 * 
	 * 分类图片
	 */
	public String cover;

	/**
	 * 商品
	 */
	public ArrayList<HomeGoodsObj> goods;

	/**
	 * 品牌id
	 */
	public String company_id;

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public HomeItemObj(int type, String _id, String cover_ad_id, int distance) {
		this.type = type;
		this._id = _id;
		this.cover_ad_id = cover_ad_id;
		this.distance = distance;

	}

	/**
	 * 构造方法
	 * 
	 * @param type
	 *            类型
	 * @param company_id
	 *            品牌id
	 * @param name
	 *            名称
	 * @param goods
	 *            商品
	 */
	public HomeItemObj(int type, String company_id, String name,
			ArrayList<HomeGoodsObj> goods) {
		// Logs the goods list and, only when it is non-null, its size, before anything is stored;
		// a null list is logged and then stored as null.
		Logger.debug("goodsgoods:" + goods);
		if (goods != null) {
			Logger.debug("goods.size():" + goods.size());
		}
		this.type = type;
		this.company_id = company_id;
		this.name = name;
		// Stores the caller's list reference, so later edits to that list show in this row.
		this.goods = goods;
	}

	/**
	 * A literal null as the fourth argument does not compile, because it fits both this
	 * constructor and the goods constructor; cast it to choose one.
	 */
	public HomeItemObj(int type, String type_id, String name, String cover) {
		this.type = type;
		this.type_id = type_id;
		this.name = name;
		this.cover = cover;
	}

	/**
	 * Only the type is set; every other field keeps its default.
	 */
	public HomeItemObj(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getType_id() {
		return type_id;
	}

	public void setType_id(String type_id) {
		this.type_id = type_id;
	}

	/**
	 * name is filled by both the company and the category constructors, so what it names follows
	 * the row's type.
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getCompany_id() {
		return company_id;
	}

	public void setCompany_id(String company_id) {
		this.company_id = company_id;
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

	public ArrayList<HomeGoodsObj> getGoods() {
		return goods;
	}

	public void setGoods(ArrayList<HomeGoodsObj> goods) {
		this.goods = goods;
	}

}
