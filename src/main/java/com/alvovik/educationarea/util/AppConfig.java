package com.alvovik.educationarea.util;

/**
 * App配置类
 */
public final class AppConfig
{
	/** 是否开启debug */
	public static final boolean DEBUG = false;
	
	/** 发帖时最多可添加的图片数 */
	public static final int MAX_IMAGE_COUNT = 9;
	
	/** 拍照上传时最多可添加的图片数 */
	public static final int MAX_PICTURE_COUNT = 9;
	
}
