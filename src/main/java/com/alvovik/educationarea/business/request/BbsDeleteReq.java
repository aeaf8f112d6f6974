/*
 * Request bean holding a single string id; the no-argument constructor leaves it null, so callers
 * using it must call setId.
 */
package com.alvovik.educationarea.business.request;

public class BbsDeleteReq extends BaseRequset {

	private String id;

	public BbsDeleteReq(String id) {
		super();
		this.id = id;
	}

	public BbsDeleteReq() {
		super();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
