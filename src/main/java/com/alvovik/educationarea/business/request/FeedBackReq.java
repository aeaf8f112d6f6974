/*
 * Holds one content string, which only the second constructor can set because no accessors exist.
 */
package com.alvovik.educationarea.business.request;

public class FeedBackReq {

	private String content;

	public FeedBackReq() {
		super();
	}

	public FeedBackReq(String content) {
		super();
		this.content = content;
	}

}
