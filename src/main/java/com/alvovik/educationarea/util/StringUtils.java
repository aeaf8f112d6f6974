/*
 * Static string helpers. MD5 and the phone check forward to Md5Util, and getMetaValue reads
 * application-level meta-data from the manifest.
 */
package com.alvovik.educationarea.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alvovik.educationarea.pay.Md5Util;

/**
 * 字符串工具
 */
public final class StringUtils
{
	private StringUtils()
	{
	}
	
	/** 32 位小写 MD5，见 Md5Util.MD5 */
	public static String MD5(String str)
	{
		return Md5Util.MD5(str);
	}
	
	/** 是否为大陆手机号，见 Md5Util.isMobileNumber */
	public static boolean isMobileNumber(String phone)
	{
		return Md5Util.isMobileNumber(phone);
	}
	
	/** 读取 AndroidManifest 中 application 下的 meta-data，没有时返回 null */
	public static String getMetaValue(Context context, String metaKey)
	{
		if (context == null || metaKey == null)
		{
			return null;
		}
		try
		{
			// GET_META_DATA is required; without it ai.metaData is null.
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = ai.metaData;
			if (metaData == null)
			{
				return null;
			}
			Object value = metaData.get(metaKey);
			// Bundle.get returns the value with its stored type, so a numeric meta-data value
			// comes back as its toString, e.g. 100 gives "100".
			return value == null ? null : value.toString();
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// A failed lookup returns null just like an absent key, so callers cannot tell the two
			// apart.
			return null;
		}
	}
}
