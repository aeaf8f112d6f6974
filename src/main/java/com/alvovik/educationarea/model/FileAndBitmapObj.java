package com.alvovik.educationarea.model;

import android.graphics.Bitmap;

import java.io.File;

/**
 * 映射图片和其File文件
 * 
 */
public class FileAndBitmapObj {
	/** 文件 */
	public File file;
	/** 图片 */
	public Bitmap mBitmap;

	/**
	 * 构造方法
	 * 
	 * @param file
	 *            文件
	 * @param mBitmap
	 *            图片
	 */
	public FileAndBitmapObj(File file, Bitmap mBitmap) {
		// Pairs a file with a bitmap. Both fields are public and mutable, and nothing checks that
		// the bitmap came from the file.
		this.file = file;
		this.mBitmap = mBitmap;
	}

}
