/*
 * Describes an order in the same shape as InstallmentsObj, but holds a list of Installment records
 * instead of a single payment object, plus a parent order id and the period number to pay. Fields
 * are filled by one of two constructors and then by setters, so unset fields read as 0 or null.
 * Serializing an instance also serializes the installment list and the favourable objects it
 * references.
 */
package com.alvovik.educationarea.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyOrderObj implements Serializable{
	/**
	 * Pinning the id to 1L lets serialized copies survive compatible class changes. Changing the
	 * value breaks reading of streams written earlier.
	 */
	private static final long serialVersionUID = 1L;
	private int _id; 
	private int status; 
	private String order_no; 
	private String money; 
	private String goods_id;
	private int type;
	private long created; 
	private String student_name;
	private String phone;
	private String name;
	private String title;
	private String orig_price;
	private String periods;
	private String price;
	private String cover_thumb_id;
	/**
	 * The field is declared as List, so serialization succeeds only when the list stored here is a
	 * serializable implementation such as ArrayList. Installment itself is Serializable.
	 */
	private List<Installment> installment ;
	
	public String getInstallmentOrderId() {
		return installmentOrderId;
	}
	public void setInstallmentOrderId(String installmentOrderId) {
		this.installmentOrderId = installmentOrderId;
	}
	private String  installmentOrderId; //分期父订单id
	/**
	 * 分期订单缴费时要缴纳的分期期数
	 */
	private String i_periods_number;
	public String getI_periods_number() {
		return i_periods_number;
	}
	public void setI_periods_number(String i_periods_number) {
		this.i_periods_number = i_periods_number;
	}
	public int getOrder_type() {
		return order_type;
	}
	public void setOrder_type(int order_type) {
		this.order_type = order_type;
	}
	/**
	 * Like installment, installmentOrderId and i_periods_number, this field is set by neither
	 * constructor, so it is 0 until setOrder_type runs.
	 */
	private int order_type;


	/**
	 * Returns the stored list itself, so callers that modify it change this order's installments.
	 */
	public List<Installment> getInstallment() {
		return installment;
	}
	public void setInstallment(List<Installment> installment) {
		this.installment = installment;
	}
	private int allow_refund;

/**
 * Fills every field except installment, installmentOrderId, i_periods_number and order_type. The
 * favourable list is kept by reference, not copied.
 */
public MyOrderObj(int _id, int status, String order_no, String money,
			String goods_id, int type, long created, String student_name,
			String phone, String name, String title, String orig_price,
			String periods, String price,String cover_thumb_id, int allow_refund,
			FavourablePlatObj plat_favourable,
			ArrayList<FavourableObj> favourable) {
		super();
		this._id = _id;
		this.status = status;
		this.order_no = order_no;
		this.money = money;
		this.goods_id = goods_id;
		this.type = type;
		this.created = created;
		this.student_name = student_name;
		this.phone = phone;
		this.name = name;
		this.title = title;
		this.orig_price = orig_price;
		this.periods = periods;
		this.price = price;
		this.cover_thumb_id=cover_thumb_id;
		this.allow_refund = allow_refund;
		this.plat_favourable = plat_favourable;
		this.favourable = favourable;
	}
	public String getPeriods() {
		return periods;
	}
	public void setPeriods(String periods) {
		this.periods = periods;
	}
	private FavourablePlatObj plat_favourable;
	private ArrayList<FavourableObj> favourable;

/**
 * Creates an order with every field at its default, to be filled in through the setters.
 */
public MyOrderObj() {
		
	}

/**
 * Leaves _id, type, periods, order_type and every list, favourable and installment field at its
 * default, so the getters for them return 0 or null until they are set.
 */
public MyOrderObj(int status, String order_no, String money,
		String goods_id, long created, String student_name, String phone,
		String name, String title, String orig_price,
		String price, String cover_thumb_id, int allow_refund) {
	super();
	this.status = status;
	this.order_no = order_no;
	this.money = money;
	this.goods_id = goods_id;
	this.created = created;
	this.student_name = student_name;
	this.phone = phone;
	this.name = name;
	this.title = title;
	this.orig_price = orig_price;
	this.price = price;
	this.cover_thumb_id = cover_thumb_id;
	this.allow_refund = allow_refund;
	
}
public FavourablePlatObj getPlat_favourable() {
	return plat_favourable;
}
public void setPlat_favourable(FavourablePlatObj plat_favourable) {
	this.plat_favourable = plat_favourable;
}
public ArrayList<FavourableObj> getFavourable() {
	return favourable;
}
public void setFavourable(ArrayList<FavourableObj> favourable) {
	this.favourable = favourable;
}
public int get_id() {
	return _id;
}
public void set_id(int _id) {
	this._id = _id;
}
public int getStatus() {
	return status;
}
public void setStatus(int status) {
	this.status = status;
}
public String getOrder_no() {
	return order_no;
}
public void setOrder_no(String order_no) {
	this.order_no = order_no;
}
public String getMoney() {
	return money;
}
public void setMoney(String money) {
	this.money = money;
}
public String getGoods_id() {
	return goods_id;
}
public void setGoods_id(String goods_id) {
	this.goods_id = goods_id;
}
public long getCreated() {
	return created;
}
public void setCreated(long created) {
	this.created = created;
}
public String getStudent_name() {
	return student_name;
}
public void setStudent_name(String student_name) {
	this.student_name = student_name;
}
public String getPhone() {
	return phone;
}
public void setPhone(String phone) {
	this.phone = phone;
}
public String getName() {
	return name;
}
public void setName(String name) {
	this.name = name;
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
public String getPrice() {
	return price;
}
public void setPrice(String price) {
	this.price = price;
}
public String getCover_thumb_id() {
	return cover_thumb_id;
}
public void setCover_thumb_id(String cover_thumb_id) {
	this.cover_thumb_id = cover_thumb_id;
}
public int getAllow_refund() {
	return allow_refund;
}
public void setAllow_refund(int allow_refund) {
	this.allow_refund = allow_refund;
}
public int getType() {
	return type;
}
public void setType(int type) {
	this.type = type;
}
/**
 * Static accessor for the class constant; it says nothing about any instance.
 */
public static long getSerialversionuid() {
	return serialVersionUID;
}

}
