/*
 * Serializable order request whose fields all carry Gson's @Expose, so it serializes fully even
 * under a Gson instance that skips unannotated fields. Constructors set only the id, type, name,
 * money, coupon id and, depending on the overload, firstpay or orig_price. Title and the six
 * HuiObj fields are reached only through setters. For Java serialization to succeed, each non-null
 * HuiObj field must itself be serializable.
 */
package com.alvovik.educationarea.business.request;

import com.google.gson.annotations.Expose;
import com.alvovik.educationarea.model.HuiObj;

import java.io.Serializable;

public class CreateOrderReq extends BaseRequset implements Serializable {

	@Expose
	private String _id;

	@Expose
	private String name;

	@Expose
	private String money;

	/**
	 * This and the other HuiObj fields (zhe, hui, tehui, shan, shou) are never set by any
	 * constructor and stay null unless a setter is called.
	 */
	@Expose
	private HuiObj tuan;

	@Expose
	private String coupon_id;

	/**
	 * Primitive int, so it reads 0 when the chosen constructor does not set it; firstpay behaves
	 * the same way.
	 */
	@Expose
	private int order_type;

	@Expose
	private String title;

	@Expose
	private HuiObj zhe;

	@Expose
	private HuiObj hui;

	@Expose
	private HuiObj tehui;

	@Expose
	private HuiObj shan;

	@Expose
	private HuiObj shou;

	@Expose
	private String orig_price;

	public String getOrig_price() {
		return orig_price;
	}

	public void setOrig_price(String orig_price) {
		this.orig_price = orig_price;
	}

	@Expose
	private int firstpay;

	public int getFirstpay() {
		return firstpay;
	}

	public void setFirstpay(int firstpay) {
		this.firstpay = firstpay;
	}

	public CreateOrderReq() {
		super();
	}

	public CreateOrderReq(String _id) {
		super();
		this._id = _id;
	}

	/**
	 * The id parameter is stored in _id; title, firstpay and orig_price keep their defaults (null
	 * or 0).
	 */
	public CreateOrderReq(String id, int order_type, String name, String money,
			String coupon_id) {
		super();
		this.order_type = order_type;
		this._id = id;
		this.name = name;
		this.money = money;
		this.coupon_id = coupon_id;
	}

	/**
	 * This overload differs from the next only in its last parameter type: an int last argument
	 * selects this one and sets firstpay, leaving orig_price null.
	 */
	public CreateOrderReq(String _id, int order_type, String name,
			String money, String coupon_id, int firstpay) {
		super();
		this.order_type = order_type;
		this._id = _id;
		this.name = name;
		this.money = money;
		this.coupon_id = coupon_id;
		this.firstpay = firstpay;
	}

	/**
	 * A String last argument selects this overload and sets orig_price, leaving firstpay at 0; a
	 * literal null last argument also resolves here, since int cannot take null.
	 */
	public CreateOrderReq(String _id, int order_type, String name,
			String money, String coupon_id, String orig_price) {
		super();
		this.order_type = order_type;
		this._id = _id;
		this.name = name;
		this.money = money;
		this.coupon_id = coupon_id;
		this.orig_price = orig_price;
	}

	public String get_id() {
		return _id;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public HuiObj getTuan() {
		return tuan;
	}

	public void setTuan(HuiObj tuan) {
		this.tuan = tuan;
	}

	public String getCoupon_id() {
		return coupon_id;
	}

	public void setCoupon_id(String coupon_id) {
		this.coupon_id = coupon_id;
	}

	public int getOrder_type() {
		return order_type;
	}

	public void setOrder_type(int order_type) {
		this.order_type = order_type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public HuiObj getZhe() {
		return zhe;
	}

	public void setZhe(HuiObj zhe) {
		this.zhe = zhe;
	}

	public HuiObj getHui() {
		return hui;
	}

	public void setHui(HuiObj hui) {
		this.hui = hui;
	}

	public HuiObj getTehui() {
		return tehui;
	}

	public void setTehui(HuiObj tehui) {
		this.tehui = tehui;
	}

	public HuiObj getShan() {
		return shan;
	}

	public void setShan(HuiObj shan) {
		this.shan = shan;
	}

	public HuiObj getShou() {
		return shou;
	}

	public void setShou(HuiObj shou) {
		this.shou = shou;
	}

}
