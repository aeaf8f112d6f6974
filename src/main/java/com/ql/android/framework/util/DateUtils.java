package com.ql.android.framework.util;

/**
 * 日期格式化与解析，同 DateUtil
 */
public class DateUtils {

	/**
	 * See {@link DateUtil#getStringTime(long, String)}.
	 */
	public static String getStringTime(long millis, String pattern) {
		return DateUtil.getStringTime(millis, pattern);
	}

	/**
	 * See {@link DateUtil#getLongTime(String, String)}; text that does not match gives 0.
	 */
	public static long getLongTime(String time, String pattern) {
		return DateUtil.getLongTime(time, pattern);
	}

}
