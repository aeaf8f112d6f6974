/*
 * Holder for an array of HomeCategoryObj, set by constructor or setter and returned as the same
 * array reference. The no-argument constructor leaves the array null.
 */
package com.alvovik.educationarea.model;

/**
 * 首页列表实体
 * 
 */
public class HomePageItemObj {

	/**
	 * 品类
	 */
	public HomeCategoryObj[] homeCategoryObjs;

	/**
	 * 无参构造方法
	 */
	public HomePageItemObj() {
	}

	/**
	 * 构造方法
	 * 
	 * @param homeCategoryObjs
	 *            品类
	 */
	public HomePageItemObj(HomeCategoryObj[] homeCategoryObjs) {
		this.homeCategoryObjs = homeCategoryObjs;
	}

	public HomeCategoryObj[] getHomeCategoryObjs() {
		return homeCategoryObjs;
	}

	public void setHomeCategoryObjs(HomeCategoryObj[] homeCategoryObjs) {
		this.homeCategoryObjs = homeCategoryObjs;
	}

}
