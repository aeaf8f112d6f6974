/*
 * Holds one news entry's id, title, cover id and summary. The id-only constructor makes an object
 * that identifies an entry while title, cover_id and summary stay null until the setters fill
 * them. The no-arg constructor leaves all four fields null.
 */
package com.alvovik.educationarea.model;

import java.io.Serializable;

public class NewsObj implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private String _id;
	private String title;
	private String cover_id;
	private String summary;
	
	public NewsObj() {
		
	}

	public NewsObj(String _id) {
		super();
		this._id = _id;
	}
	public NewsObj(String _id, String title, String cover_id, String summary) {
		super();
		this._id = _id;
		this.title = title;
		this.cover_id = cover_id;
		this.summary = summary;
	}
	public static long getSerialVersionUID() {
		return serialVersionUID;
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
	public String getCover_id() {
		return cover_id;
	}
	public void setCover_id(String cover_id) {
		this.cover_id = cover_id;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	
}
