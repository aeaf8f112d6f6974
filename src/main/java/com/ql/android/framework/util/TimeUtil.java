package com.ql.android.framework.util;

/**
 * 时间显示
 */
public class TimeUtil {

	/**
	 * Formats a millisecond time with the pattern, e.g. "yyyy年MM月" gives "2016年03月".
	 */
	public static String getStringTime(long millis, String pattern) {
		return DateUtil.getStringTime(millis, pattern);
	}

}
