/*
 * Serializable course record holding ids, a title, prices as strings, address and city,
 * coordinates as strings, a float level, an int special_offer, a cart id and a list of
 * FavourableObj offers. Three constructors besides the no-argument one cover different uses: an
 * id-only one, a full one for all eighteen fields, and a shorter one for eight fields. Anything a
 * constructor does not set keeps its default. The offer list starts as an empty ArrayList, so
 * getFavourable returns a non-null list until a setter or the full constructor replaces it.
 * ArrayList and FavourableObj are both Serializable, so the offers serialize along with the
 * course.
 */
package com.alvovik.educationarea.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 课程实体
 * 
 */
public class CurriculumObj implements Serializable {

	/**
	 * 课程ID
	 */
	private String _id;

	/**
	 * 课程标题
	 */
	private String title;

	/**
	 * 课程原价
	 */
	private String orig_price;

	/**
	 * 课程价格
	 */
	private String price;

	/**
	 * 用户信息
	 */
	private String user_id;

	/**
	 * 机构地址
	 */
	private String address;

	/**
	 * 封面缩略图
	 */
	private String cover_thumb_id;

	/**
	 * 培训机构
	 */
	private String name;

	/**
	 * 上课周期
	 */
	private String periods;

	/**
	 * 发布时间
	 */
	private long created;

	/**
	 * 城市
	 */
	private String city;

	/**
	 * 品牌logo
	 */
	private String avatar_file_id;

	/**
	 * 纬度
	 */
	private String latitude;

	/**
	 * 经度
	 */
	private String longitude;

	/**
	 * 机构星级
	 */
	private float level;

	/**
	 * 优惠活动
	 */
	private ArrayList<FavourableObj> favourable = new ArrayList<FavourableObj>();

	/***
	 * 课程游标
	 */
	private int special_offer;
	/***
	 * 课程优惠后的游标
	 */
	private String cart_id;

	/**
	 * Leaves every string null, created and level at zero, and favourable as the empty list from
	 * its initializer.
	 */
	public CurriculumObj() {
	}

	/**
	 * @param _id
	 *            课程ID
	 */
	public CurriculumObj(String _id) {
		// Sets only the id; the other getters return null or zero, except getFavourable, which
		// returns the empty list.
		this._id = _id;
	}

	/**
	 * 课程详情构造方法
	 * 
	 * @param _id
	 *            课程ID
	 * @param title
	 *            课程标题
	 * @param created
	 *            发布时间
	 * @param price
	 *            课程价格
	 * @param orig_price
	 *            课程原价
	 * @param cover_thumb_id
	 *            封面缩略图
	 * @param address
	 *            机构地址
	 * @param user_id
	 *            用户信息
	 * @param periods
	 *            上课周期
	 * @param city
	 *            城市
	 * @param avatar_file_id
	 *            品牌logo
	 * @param name
	 *            培训机构
	 * @param latitude
	 *            纬度
	 * @param longitude
	 *            经度
	 * @param level
	 *            机构星级
	 * @param favourable
	 *            优惠活动
	 * @param special_offer
	 *            课程游标
	 * @param cart_id
	 *            课程优惠后的游标
	 */
	public CurriculumObj(String _id, String title, long created, String price,
			String orig_price, String cover_thumb_id, String address,
			String user_id, String periods, String city,
			String avatar_file_id, String name, String latitude,
			String longitude, float level,
			ArrayList<FavourableObj> favourable, int special_offer,
			String cart_id) {
		this._id = _id;
		this.title = title;
		// Parameter order differs between constructors: here created comes before price, and price
		// before orig_price, while the eight-argument form takes orig_price first. Both prices are
		// Strings, so swapping them still compiles.
		this.created = created;
		this.price = price;
		this.orig_price = orig_price;
		this.cover_thumb_id = cover_thumb_id;
		this.address = address;
		this.user_id = user_id;
		this.periods = periods;
		this.city = city;
		this.avatar_file_id = avatar_file_id;
		this.name = name;
		this.latitude = latitude;
		this.longitude = longitude;
		this.level = level;
		// Replaces the initializer's empty list with the caller's reference; passing null makes
		// getFavourable return null.
		this.favourable = favourable;
		this.special_offer = special_offer;
		this.cart_id = cart_id;
	}

	/**
	 * 课程列表构造方法
	 * 
	 * @param _id
	 *            课程ID
	 * @param title
	 *            课程标题
	 * @param orig_price
	 *            课程原价
	 * @param price
	 *            课程价格
	 * @param user_id
	 *            用户信息
	 * @param address
	 *            机构地址
	 * @param cover_thumb_id
	 *            封面缩略图
	 * @param name
	 *            培训机构
	 */
	public CurriculumObj(String _id, String title, String orig_price,
			String price, String user_id, String address,
			String cover_thumb_id, String name) {
		this._id = _id;
		this.title = title;
		this.orig_price = orig_price;
		this.price = price;
		this.user_id = user_id;
		this.address = address;
		this.cover_thumb_id = cover_thumb_id;
		// This constructor leaves periods, created, city, avatar_file_id, latitude, longitude,
		// level, special_offer and cart_id at their defaults, and keeps favourable as the empty
		// list.
		this.name = name;
	}

	public int getSpecial_offer() {
		return special_offer;
	}

	public void setSpecial_offer(int special_offer) {
		this.special_offer = special_offer;
	}

	public String getCart_id() {
		return cart_id;
	}

	public void setCart_id(String cart_id) {
		this.cart_id = cart_id;
	}

	public String getPeriods() {
		return periods;
	}

	public void setPeriods(String periods) {
		this.periods = periods;
	}

	public String get_id() {
		return _id;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getOrig_price() {
		return orig_price;
	}

	public void setOrig_price(String orig_price) {
		this.orig_price = orig_price;
	}

	/**
	 * Prices are strings, so no arithmetic or formatting happens in this class.
	 */
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCover_thumb_id() {
		return cover_thumb_id;
	}

	public void setCover_thumb_id(String cover_thumb_id) {
		this.cover_thumb_id = cover_thumb_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getCreated() {
		return created;
	}

	public void setCreated(long created) {
		this.created = created;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAvatar_file_id() {
		return avatar_file_id;
	}

	public void setAvatar_file_id(String avatar_file_id) {
		this.avatar_file_id = avatar_file_id;
	}

	/**
	 * Coordinates are strings; numeric use needs parsing by the caller, which throws
	 * NumberFormatException on malformed text.
	 */
	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public float getLevel() {
		return level;
	}

	public void setLevel(float level) {
		this.level = level;
	}

	/**
	 * Returns the live list, not a copy; adding to it changes this course's offers.
	 */
	public ArrayList<FavourableObj> getFavourable() {
		return favourable;
	}

	/**
	 * Stores the given reference as is, including null.
	 */
	public void setFavourable(ArrayList<FavourableObj> favourable) {
		this.favourable = favourable;
	}
}
