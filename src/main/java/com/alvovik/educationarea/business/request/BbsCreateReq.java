/*
 * Mutable request bean holding five strings (title, body, and forward, label and picture ids),
 * filled either all at once by the five-argument constructor or one by one through setters after
 * the empty constructor.
 */
package com.alvovik.educationarea.business.request;

public class BbsCreateReq extends BaseRequset {

	private String title;
	private String forward_id;
	private String label_id;
	private String body;

	public BbsCreateReq() {
		super();
	}

	/**
	 * Assigns every field; the no-argument constructor instead leaves all five null until setters
	 * run.
	 */
	public BbsCreateReq(String title, String forward_id, String label_id, String body,
			String pic_id) {
		super();
		this.title = title;
		this.forward_id = forward_id;
		this.label_id = label_id;
		this.body = body;
		this.pic_id = pic_id;
	}

	/**
	 * Declared after the constructors, but it is an ordinary field like the others and is assigned
	 * by the constructor above.
	 */
	private String pic_id;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getForward_id() {
		return forward_id;
	}

	public void setForward_id(String forward_id) {
		this.forward_id = forward_id;
	}

	public String getLabel_id() {
		return label_id;
	}

	public void setLabel_id(String label_id) {
		this.label_id = label_id;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getPic_id() {
		return pic_id;
	}

	public void setPic_id(String pic_id) {
		this.pic_id = pic_id;
	}

}
