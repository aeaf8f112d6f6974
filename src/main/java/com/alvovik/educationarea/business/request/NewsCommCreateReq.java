/*
 * Request bean with an articles id and a content string, filled by the two-argument constructor or
 * by setters after the empty one.
 */
package com.alvovik.educationarea.business.request;

public class NewsCommCreateReq extends BaseRequset {

	public NewsCommCreateReq(String articles_id, String content) {
		super();
		this.articles_id = articles_id;
		this.content = content;
	}

	public NewsCommCreateReq() {
		super();
	}

	/**
	 * Declared below the constructors; neither field has an initializer, so the constructor
	 * assignments are their only starting values.
	 */
	private String articles_id;
	private String content;

	public String getArticles_id() {
		return articles_id;
	}

	public void setArticles_id(String articles_id) {
		this.articles_id = articles_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
