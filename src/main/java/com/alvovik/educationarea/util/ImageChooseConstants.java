/*
 * Mutable static fields shared across screens. They live only in this process and go back to their
 * initial values when it restarts.
 */
package com.alvovik.educationarea.util;

/**
 * 图片选择的共享状态，由 ImagePicker 设置，选图界面读取
 */
public final class ImageChooseConstants
{
	/** 最多可选图片数 */
	public static int maxCount = AppConfig.MAX_IMAGE_COUNT;
	
	/** 选图界面的选择上限（打开选图前设为 maxCount） */
	public static int currentIndex = AppConfig.MAX_IMAGE_COUNT;
	
	/** 打开选图界面前已选中的图片数 */
	public static int selectedMode = 0;
	
	private ImageChooseConstants()
	{
	}
}
