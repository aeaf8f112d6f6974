/*
 * Request bean pairing a company id, a float star value, text content and a picture id, settable
 * through the four-argument constructor or through setters.
 */
package com.alvovik.educationarea.business.request;

public class ConsultCommCreateReq extends BaseRequset {

	private String company_id;
	/**
	 * Primitive float, so an instance built with the empty constructor reads 0.0 here rather than
	 * null.
	 */
	private float star;
	private String content;

	public ConsultCommCreateReq() {
		super();
	}

	public ConsultCommCreateReq(String company_id, float star, String content,
			String pic_id) {
		super();
		this.company_id = company_id;
		this.star = star;
		this.content = content;
		this.pic_id = pic_id;
	}

	/**
	 * Declared below the constructors; set only by the four-argument constructor or setPic_id.
	 */
	private String pic_id;

	public String getCompany_id() {
		return company_id;
	}

	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}

	public float getStar() {
		return star;
	}

	public void setStar(float star) {
		this.star = star;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPic_id() {
		return pic_id;
	}

	public void setPic_id(String pic_id) {
		this.pic_id = pic_id;
	}

}
