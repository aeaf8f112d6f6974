/*
 * Groups a list of NewsObj items under one created time value.
 */
package com.alvovik.educationarea.model;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsItemObj implements Serializable{
	private static final long serialVersionUID = 1L;
	private long created;
	/**
	 * Starts as an empty list, so an object from the no-arg constructor returns a usable list. The
	 * other constructor and setNewsObjs replace it with whatever is passed, which may be null.
	 */
	private ArrayList<NewsObj> news=new ArrayList<NewsObj>();

	public NewsItemObj() {

	}
	
	public NewsItemObj(long created, ArrayList<NewsObj> news) {
		super();
		this.created = created;
		this.news = news;
	}
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public long getCreated() {
		return created;
	}
	public void setCreated(long created) {
		this.created = created;
	}
	public ArrayList<NewsObj> getNewsObjs() {
		return news;
	}
	public void setNewsObjs(ArrayList<NewsObj> news) {
		this.news = news;
	}
	
}
