/*
 * Serializable record of one image folder: its path, the path of its first image, a display name
 * and an image count. The name is derived from the path and has no setter of its own.
 */
package com.ql.android.framework.bean;

import java.io.Serializable;

public class ImgcImageFloder implements Serializable {

	/**
	 * 预览图片 -- 分组
	 */
	private static final long serialVersionUID = 1L;
	private String dir;// 文件夹路径 文件绝对路径
	private String firstImagePath;// 文件夹第一张图片路径
	private String name;// 文件夹名
	private int count;// 图片数量

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
		// The name is everything from the last slash on, slash included: "/sdcard/DCIM" gives
		// "/DCIM". The path must be non-null.
		int lastIndexOf = this.dir.lastIndexOf("/");
		this.name = this.dir.substring(lastIndexOf);
	}

	public String getFirstImagePath() {
		return firstImagePath;
	}

	public void setFirstImagePath(String firstImagePath) {
		this.firstImagePath = firstImagePath;
	}

	public String getName() {
		return name;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

}
