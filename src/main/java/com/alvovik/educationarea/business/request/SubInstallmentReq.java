/*
 * Serializable request carrying amount, identity and discount data; unlike most classes here it
 * does not extend BaseRequset. The six-argument constructor sets the name, id number, money, _id,
 * number and title. The coupon id, the two InstallmentHuiObj fields and orig_price are set only
 * through setters, so they stay null or 0.0 otherwise. For Java serialization to succeed, any
 * non-null InstallmentHuiObj field must itself be serializable.
 */
package com.alvovik.educationarea.business.request;

import com.alvovik.educationarea.model.InstallmentHuiObj;

import java.io.Serializable;

public class SubInstallmentReq implements Serializable {

	private String coupon_id;

	/**
	 * Like shou below, set only through its setter and null until then.
	 */
	private InstallmentHuiObj shan;

	private InstallmentHuiObj shou;

	/**
	 * A double, while money is a float; mixing the two in arithmetic widens money to double.
	 */
	private double orig_price;

	public String getCoupon_id() {
		return coupon_id;
	}

	public void setCoupon_id(String coupon_id) {
		this.coupon_id = coupon_id;
	}

	public InstallmentHuiObj getShan() {
		return shan;
	}

	public void setShan(InstallmentHuiObj shan) {
		this.shan = shan;
	}

	public InstallmentHuiObj getShou() {
		return shou;
	}

	public void setShou(InstallmentHuiObj shou) {
		this.shou = shou;
	}

	public double getOrig_price() {
		return orig_price;
	}

	public void setOrig_price(double orig_price) {
		this.orig_price = orig_price;
	}

	public SubInstallmentReq() {
		super();
	}

	/**
	 * Leaves coupon_id, shan, shou and orig_price at their defaults, so callers must use setters
	 * to supply them.
	 */
	public SubInstallmentReq(String true_name, String id_number, float money,
			String _id, int number, String title) {
		super();
		this.true_name = true_name;
		this.id_number = id_number;
		this.money = money;
		this._id = _id;
		this.number = number;
		this.title = title;
	}

	private String true_name;

	private String id_number;

	private float money;

	private String _id;

	/**
	 * Primitive int, so it reads 0 for an instance built with the no-argument constructor.
	 */
	private int number;

	private String title;

	public String getTrue_name() {
		return true_name;
	}

	public void setTrue_name(String true_name) {
		this.true_name = true_name;
	}

	public String getId_number() {
		return id_number;
	}

	public void setId_number(String id_number) {
		this.id_number = id_number;
	}

	public float getMoney() {
		return money;
	}

	public void setMoney(float money) {
		this.money = money;
	}

	public String get_id() {
		return _id;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
