package com.alvovik.educationarea.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 设置及消息相关数据的本地存储，保存在 SharedPreferences 文件 shared_prefs 中
 */
public final class SharedPrefs
{
	private static final String PREFS_NAME = "shared_prefs";
	
	private final SharedPreferences prefs;
	
	private SharedPrefs(Context context)
	{
		prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
	
	/** SharedPreferences本身按文件缓存，这里每次包一层即可 */
	public static SharedPrefs getInstance(Context context)
	{
		return new SharedPrefs(context);
	}
	
	/** 保存字符串，null 会删除该键 */
	public void save(String key, String value)
	{
		prefs.edit().putString(key, value).apply();
	}
	
	public void save(String key, int value)
	{
		prefs.edit().putInt(key, value).apply();
	}
	
	public void save(String key, boolean value)
	{
		prefs.edit().putBoolean(key, value).apply();
	}
	
	public void saveLong(String key, long value)
	{
		prefs.edit().putLong(key, value).apply();
	}
	
	/** 未保存时返回 "" */
	public String getString(String key)
	{
		return prefs.getString(key, "");
	}
	
	/** 未保存时返回 0 */
	public int getInt(String key)
	{
		return prefs.getInt(key, 0);
	}
	
	/** 未保存时返回 false */
	public boolean getBoolean(String key)
	{
		return prefs.getBoolean(key, false);
	}
	
	/** 未保存时返回 0 */
	public long getLong(String key)
	{
		return prefs.getLong(key, 0L);
	}
}
