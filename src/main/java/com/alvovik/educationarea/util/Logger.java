package com.alvovik.educationarea.util;

import android.util.Log;

/**
 * 调试日志，只在 AppConfig.DEBUG 打开时写入 android.util.Log
 */
public final class Logger
{
	private static final String TAG = "EducationArea";
	
	private Logger()
	{
	}
	
	/** 输出 debug 日志 */
	public static void D(String msg)
	{
		if (AppConfig.DEBUG)
		{
			Log.d(TAG, String.valueOf(msg));
		}
	}
	
	/** 输出 debug 日志 */
	public static void debug(String msg)
	{
		if (AppConfig.DEBUG)
		{
			Log.d(TAG, String.valueOf(msg));
		}
	}
}
