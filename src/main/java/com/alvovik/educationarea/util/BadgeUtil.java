/*
 * Sets the launcher icon badge by broadcasting the count together with this app's launcher
 * activity. It returns quietly when the context, the launch intent or its component is missing.
 */
package com.alvovik.educationarea.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * 桌面图标角标，通过启动器的角标广播设置（支持该广播的启动器才有效）
 */
public final class BadgeUtil
{
	private static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";
	
	private BadgeUtil()
	{
	}
	
	/** 设置角标数字，0 为清除 */
	public static void setBadgeCount(Context context, int count)
	{
		if (context == null)
		{
			return;
		}
		if (count < 0)
		{
			// Negative counts are clamped, so -3 clears the badge just as 0 does.
			count = 0;
		}
		Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (launchIntent == null)
		{
			return;
		}
		// The broadcast needs the package and class of the entry activity, and the launch intent's
		// component supplies both.
		ComponentName component = launchIntent.getComponent();
		if (component == null)
		{
			return;
		}
		Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
		intent.putExtra("badge_count", count);
		intent.putExtra("badge_count_package_name", component.getPackageName());
		intent.putExtra("badge_count_class_name", component.getClassName());
		context.sendBroadcast(intent);
	}
	
	/** 清除角标 */
	public static void resetBadgeCount(Context context)
	{
		setBadgeCount(context, 0);
	}
}
