package com.alvovik.educationarea.model;

/**
 * 广告实体
 * 
 */
public class AdObj {
	/** 广告图路径 */
	public String path;
	/** 编号 */
	public int num;
}
