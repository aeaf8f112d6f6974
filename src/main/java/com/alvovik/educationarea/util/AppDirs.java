/*
 * Path constants for app directories under EducationArea on external storage, computed once when
 * the class loads. clearCache empties four of these directories recursively.
 */
package com.alvovik.educationarea.util;

import java.io.File;

import android.os.Environment;

/**
 * 外部存储上的缓存目录
 */
public final class AppDirs
{
	/**
	 * Read once at class initialization, so every path below is fixed to the storage root seen at
	 * that moment.
	 */
	private static final String SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath();
	
	/** 根目录（不带结尾的 /） */
	public static final String rootDir = SDCARD + "/EducationArea";
	
	/** 以下目录都以 / 结尾，可直接拼文件名 */
	public static final String ROOT_DIR = rootDir + "/";
	public static final String IMAGE_DIR = ROOT_DIR + "image/";
	public static final String VOICE_DIR = ROOT_DIR + "voice/";
	public static final String FILE_DIR = ROOT_DIR + "file/";
	public static final String LOG_DIR = ROOT_DIR + "log/";
	public static final String TEMP_DIR = ROOT_DIR + "temp/";
	
	/** 下载目录 */
	public static final String downloadDir = ROOT_DIR + "download/";
	
	/**
	 * 清除缓存：删除图片、语音、文件、临时目录下的内容，目录本身保留。
	 * 日志和下载目录不动。
	 */
	public void clearCache()
	{
		deleteContents(new File(IMAGE_DIR));
		deleteContents(new File(VOICE_DIR));
		deleteContents(new File(FILE_DIR));
		deleteContents(new File(TEMP_DIR));
	}
	
	private static void deleteContents(File dir)
	{
		// listFiles returns null when the directory does not exist or is not a directory, so a
		// cache folder that was never created is simply skipped.
		File[] files = dir.listFiles();
		if (files == null)
		{
			return;
		}
		for (File file : files)
		{
			if (file.isDirectory())
			{
				// A subdirectory is emptied first because File.delete fails on a non-empty
				// directory. The subdirectory itself is then removed, and only the directory
				// passed in survives.
				deleteContents(file);
			}
			file.delete();
		}
	}
}
