package com.alvovik.educationarea.util;

import android.util.Log;

/**
 * 带 tag 的日志：debug 只在 AppConfig.DEBUG 打开时输出，error 总是输出
 */
public final class AppLogger
{
	private AppLogger()
	{
	}
	
	/** 输出 debug 日志 */
	public static void debug(String tag, String msg)
	{
		if (AppConfig.DEBUG)
		{
			Log.d(tag, String.valueOf(msg));
		}
	}
	
	/** 输出 error 日志 */
	public static void error(String tag, String msg)
	{
		Log.e(tag, String.valueOf(msg));
	}
}
