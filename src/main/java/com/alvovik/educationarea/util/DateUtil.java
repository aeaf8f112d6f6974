package com.alvovik.educationarea.util;

/**
 * 日期格式化，交给框架的 DateUtil
 */
public class DateUtil {

	/**
	 * Formats a millisecond time with the pattern, e.g. "yyyy-MM-dd HH:mm".
	 */
	public static String getStringTime(long millis, String pattern) {
		return com.ql.android.framework.util.DateUtil.getStringTime(millis, pattern);
	}

}
