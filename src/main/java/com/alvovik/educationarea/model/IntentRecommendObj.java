/*
 * Bundles an id string with an int isFromAd flag so that both can travel together, for example as
 * a Serializable intent extra. The only constructor requires both values.
 */
package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * 类描述:跳转 需要的id和isfromad
 */
public class IntentRecommendObj implements Serializable{

	public String id;
	public int isFromAd;
	
	public IntentRecommendObj(String id, int isFromAd) {
		super();
		this.id = id;
		this.isFromAd = isFromAd;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getIsFromAd() {
		return isFromAd;
	}
	public void setIsFromAd(int isFromAd) {
		this.isFromAd = isFromAd;
	}
	
}
