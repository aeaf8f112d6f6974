/*
 * Every public method routes through show. show drops the call when the context is null, and
 * otherwise makes the Toast on the main thread: directly when already there, or by posting to a
 * main-looper Handler.
 */
package com.alvovik.educationarea.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast 提示工具，非主线程调用时转到主线程显示
 */
public final class ToastUtils
{
	private ToastUtils()
	{
	}
	
	/** 短时提示 */
	public static void showToast(Context context, String text)
	{
		show(context, text, Toast.LENGTH_SHORT);
	}
	
	/** 短时提示，文字取自字符串资源 */
	public static void showToast(Context context, int resId)
	{
		show(context, context.getString(resId), Toast.LENGTH_SHORT);
	}
	
	/** 长时提示 */
	public static void toastLong(Context context, String text)
	{
		show(context, text, Toast.LENGTH_LONG);
	}
	
	/** 短时提示 */
	public static void toastshort(Context context, String text)
	{
		show(context, text, Toast.LENGTH_SHORT);
	}
	
	private static void show(final Context context, final String text, final int duration)
	{
		if (context == null)
		{
			return;
		}
		// A background thread with no looper has myLooper null, so it also takes the posting
		// branch.
		if (Looper.myLooper() == Looper.getMainLooper())
		{
			Toast.makeText(context, text, duration).show();
		}
		else
		{
			// The post runs later, so context and text are held by the Runnable until the main
			// thread gets to it.
			new Handler(Looper.getMainLooper()).post(new Runnable()
			{
				@Override
				public void run()
				{
					Toast.makeText(context, text, duration).show();
				}
			});
		}
	}
}
