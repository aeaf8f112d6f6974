/*
 * The same wrapper as AppPreferences but over the shared_prefs file, with long values added. Each
 * getInstance creates a new wrapper, while Android caches the underlying preferences per file
 * name.
 */
package com.alvovik.educationarea.util;

import android.content.Context;

/**
 * 设置及消息相关数据的本地存储，保存在 SharedPreferences 文件 shared_prefs 中
 */
public final class SharedPrefs extends AppPreferences
{
	private static final String PREFS_NAME = "shared_prefs";
	
	private SharedPrefs(Context context)
	{
		super(context, PREFS_NAME);
	}
	
	public static SharedPrefs getInstance(Context context)
	{
		return new SharedPrefs(context);
	}
	
	public void saveLong(String key, long value)
	{
		prefs.edit().putLong(key, value).apply();
	}
	
	/** 未保存时返回 0 */
	public long getLong(String key)
	{
		return prefs.getLong(key, 0L);
	}
}
