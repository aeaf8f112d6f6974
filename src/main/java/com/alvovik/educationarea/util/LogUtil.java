package com.alvovik.educationarea.util;

import android.util.Log;

/**
 * 日志工具，只在 AppConfig.DEBUG 打开时写入 android.util.Log
 */
public final class LogUtil
{
	private static final String TAG = "LogUtil";
	
	private LogUtil()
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
	
	/** 输出 info 日志 */
	public static void logInfo(String msg)
	{
		if (AppConfig.DEBUG)
		{
			Log.i(TAG, String.valueOf(msg));
		}
	}
}
