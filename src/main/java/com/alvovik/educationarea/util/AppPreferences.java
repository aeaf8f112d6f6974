/*
 * A thin wrapper over one named SharedPreferences file, opened through the application context so
 * no Activity is held. Every save writes one key with apply, and every getter falls back to a
 * fixed default. SharedPrefs reuses prefs with another file name through the protected
 * constructor.
 */
package com.alvovik.educationarea.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户及应用数据的本地存储，保存在 SharedPreferences 文件 app_preferences 中
 */
public class AppPreferences
{
	private static final String PREFS_NAME = "app_preferences";
	
	protected final SharedPreferences prefs;
	
	protected AppPreferences(Context context, String name)
	{
		prefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
	}
	
	/** SharedPreferences本身按文件缓存，这里每次包一层即可 */
	public static AppPreferences getInstance(Context context)
	{
		return new AppPreferences(context, PREFS_NAME);
	}
	
	/** 保存字符串，null 会删除该键 */
	public void save(String key, String value)
	{
		// apply updates the in-memory map at once and writes to disk in the background, so a read
		// right after this call already sees the new value.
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
	
	/** 未保存时返回 "" */
	public String getString(String key)
	{
		// A key stored with a different type, such as an int, makes getString throw
		// ClassCastException instead of returning "".
		return prefs.getString(key, "");
	}
	
	/** 未保存时返回 0 */
	public int getInt(String key)
	{
		return prefs.getInt(key, 0);
	}
	
	public int getInt(String key, int defValue)
	{
		return prefs.getInt(key, defValue);
	}
	
	/** 未保存时返回 false */
	public boolean getBoolean(String key)
	{
		return prefs.getBoolean(key, false);
	}
}
