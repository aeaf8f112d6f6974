/*
 * Holds a local file path together with an int num, both set once through the constructor.
 */
package com.alvovik.educationarea.model;

/**
 * 类描述:图片路径和编号
 */
public class ImgcImgListObj {
	public String  path;//本地地址
	public int num;
	public ImgcImgListObj(String path, int num) {
		super();
		this.path = path;
		this.num = num;
	}
	
}
