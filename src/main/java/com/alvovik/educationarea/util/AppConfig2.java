package com.alvovik.educationarea.util;

import android.os.Environment;

/**
 * 头像、拍照及缩略图等图片的存放目录（外部存储）。
 * rootDir 直接位于外部存储根目录下，调用方用 mkdir 逐级创建。
 */
public final class AppConfig2
{
	/** 应用根目录 */
	public static final String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/EducationArea/";
	
	/** 图片目录，以 / 结尾，可直接拼文件名 */
	public static final String imageDir = rootDir + "photo/";
	
	/** 同 rootDir */
	public static final String rootPath = rootDir;
	
	/** 同 imageDir */
	public static final String imagePath = imageDir;
	
	private AppConfig2()
	{
	}
}
